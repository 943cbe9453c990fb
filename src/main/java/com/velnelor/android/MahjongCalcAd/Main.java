/*
 * Drives the main tile-entry screen of a mahjong calculator. Tile buttons, hardware keys and
 * portrait swipes all lead to addHai, which appends a HaiInfo to m_selectedHai and redraws the
 * selected-tile strip through updateSelected. Two pieces of state are read by every input path:
 * the entry mode (m_statePai) and the current suit (m_typeHai, with the visible table
 * m_vTableCurrent). Picking a tile in winning mode starts a chain of dialogs (win type, then round
 * wind and seat wind as the chosen tiles require) whose dismiss listeners end in calcResult, which
 * hands m_selectedHai to ResultActivity; a non-OK result reopens the chain. onCreate must run the
 * view lookup before wiring any listeners, and the selection, mode and suit are saved and restored
 * when the activity is recreated.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;
import VelneLor.android.ViewManager;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** メイン画面 */
public class
	Main
	extends
		AbsSubActivity
{
	/**
	 * Broadcast action this activity listens for. While the receiver is registered (from onCreate
	 * until finish or onDestroy), any broadcast with this action makes m_receiverGlobal call
	 * sendClear.
	 */
	static final String					m_actionClear			= "VelneLor.intent.action.CLEAR";

	/**
	 * Sizes both selected-strip arrays, so it bounds every slot index the strip can use.
	 */
	static final int					m_maxSelected			= 18;			//< 選択した牌の最大数。
	/**
	 * Set in onCreate from the orientation: 18 in landscape, 14 in portrait. updateSelected only
	 * touches slots below this value, so slots 14 to 17 are read only in landscape.
	 */
	int									m_maxSelectedShow;						//< 選択した牌を実際に表示する最大数。

	/**
	 * Indexed by the tile number minus one. addHai reads m_dispManzu[p_i] with p_i in 0..8, so the
	 * five uses index 4. The two suit tables below follow the same rule.
	 */
	static final int					m_dispManzu[]			=					//< 牌の画像ID。
		{
			R.drawable.man1,
			R.drawable.man2,
			R.drawable.man3,
			R.drawable.man4,
			R.drawable.man5,
			R.drawable.man6,
			R.drawable.man7,
			R.drawable.man8,
			R.drawable.man9,
		};
	static final int					m_dispPinzu[]			=					//< 牌の画像ID。
		{
			R.drawable.pin1,
			R.drawable.pin2,
			R.drawable.pin3,
			R.drawable.pin4,
			R.drawable.pin5,
			R.drawable.pin6,
			R.drawable.pin7,
			R.drawable.pin8,
			R.drawable.pin9,
		};
	static final int					m_dispSouzu[]			=					//< 牌の画像ID。
		{
			R.drawable.sou1,
			R.drawable.sou2,
			R.drawable.sou3,
			R.drawable.sou4,
			R.drawable.sou5,
			R.drawable.sou6,
			R.drawable.sou7,
			R.drawable.sou8,
			R.drawable.sou9,
		};
	/**
	 * Seven honor images at indexes 0..6, in the same order as the honor indexes produced by
	 * onClickHai, followed by two back-face images at 7 and 8. onClick_HaiJi never passes 7 or 8
	 * to addHai, so input never reaches those two entries.
	 */
	static final int					m_dispJi[]				=					//< 字牌の画像ID。
		{
			R.drawable.ton,
			R.drawable.nan,
			R.drawable.sha,
			R.drawable.pei,
			R.drawable.haku,
			R.drawable.hatu,
			R.drawable.tyun,
			R.drawable.ura,	// 裏。
			R.drawable.ura,	// 裏。
		};

	/**
	 * Entry mode that addHai stamps onto each new tile. Only selectPaiState assigns it. Right
	 * shift cycles through the three values in declaration order and left shift in reverse.
	 */
	enum PaiState
	{
		Anpai,	//< 暗牌を選択。
		Minpai,	//< 明牌を選択。
		Agari,	//< アガリ牌を選択。
	}

	/**
	 * Replaced as a whole by onCreate, reset and onRestoreInstanceState. Every reader assumes it
	 * is set. It is the object passed to ResultActivity and MatiActivity.
	 */
	SelectedHai				m_selectedHai;	//< これまで選択された牌。
	PaiState				m_statePai;		//< 今選択されている牌の状態。
	/**
	 * Suit that digit keys add through onClick_Hai. The change* methods set it and also swap the
	 * visible table; in landscape the M/P/S/J keys set it on its own.
	 */
	HaiInfo.Type			m_typeHai;		//< 今選択されている牌の種類。

	/**
	 * Loaded from a dimension resource in onCreate. A portrait drag longer than this switches
	 * suit, and a third of it is the dead zone before the table starts following the finger.
	 */
	float					m_lenSlide;		//< スライドさせるのに指を動かす長さ。
	boolean					m_bLandscape = false;	//< 横画面。
	/**
	 * Only this flag changes behaviour. Swipe handling and the key-driven table switching run only
	 * while it is true.
	 */
	boolean					m_bPortrait = false;	//< 縦画面。

	TextView				m_vMessage;				//< メッセージ表示用。

	TableLayout				m_vTableManzu;			//< 萬子。
	TableLayout				m_vTablePinzu;			//< 筒子。
	TableLayout				m_vTableSouzu;			//< 索子。
	TableLayout				m_vTableJi;				//< 字牌。
	/**
	 * The single suit table currently shown. It starts as m_vTableManzu and is swapped by the
	 * change* methods, each of which hides the old table first. The touch listener moves and
	 * restores this view, so after a swipe switch the newly shown table is laid out at the
	 * geometry captured from the previous one.
	 */
	TableLayout				m_vTableCurrent;		//< 現在表示している牌。

	/**
	 * Slots of the selected-tile strip, filled by m_callbackFind from the Selected01..Selected18
	 * ids. Slot i pairs with m_vSelectedState[i], a colored strip that shows that tile's state.
	 */
	ImageView				m_vSelected[]		= new ImageView[m_maxSelected];
	View					m_vSelectedState[]	= new View[m_maxSelected];

	/**
	 * Background frames behind the 36 tile buttons: 0..8 manzu, 9..17 pinzu, 18..26 souzu, and
	 * 27..35 for the seven honors plus the two back tiles. A button's ButtonTag index points here
	 * so the touch and focus listeners can recolor its frame.
	 */
	View					m_vBack[]			= new View[36];

	// 牌の状態を選択するボタン。
	Button	m_vAgari;		//< アガリボタン。
	Button	m_vOpen;		//< 明牌を選択するボタン。
	Button	m_vClose;		//< 暗牌を選択するボタン。

	// 操作ボタン。
	Button	m_vCancel;		//< キャンセル。

	// ダイアログ。
	static final int					m_idRequest_Result	= 1;
	/**
	 * Dialog ids for showDialog. They live in a separate namespace from the request code above, so
	 * both being 1 does not clash.
	 */
	static final int					m_idDialog_Agari	= 1;	//< 和了種別。
	static final int					m_idDialog_KazeBa	= 2;	//< 場風。
	static final int					m_idDialog_KazeJi	= 3;	//< 自風。

	/** ID を持つ View を見つけた時に参照やリスナーを設定するためのコールバック。 */
	ViewManager.CallbackFind	m_callbackFind			= new ViewManager.CallbackFind()
	{
		@Override
		public void
		onFind(
			View			p_v,
			int				p_id
		)
		{
			// Runs for each view with an id found by the traversal in onCreate; ids not listed
			// fall to default and are ignored. A frame id stores the background view, and the
			// matching button id gets tagged with the same m_vBack index, so the two numbers must
			// stay in step.
			switch ( p_id )
			{
				default:
					break;

				// Honor buttons use 27 plus their honor offset. For example, offset 1 gives 28,
				// which matches the frame stored at m_vBack[28] further down.
				case R.id.ButtonTon:
				{
					setButtonInfo( (ImageButton)p_v, 0 + 27 );
					break;
				}
				case R.id.ButtonNan:
				{
					setButtonInfo( (ImageButton)p_v, 1 + 27 );
					break;
				}
				case R.id.ButtonPei:
				{
					setButtonInfo( (ImageButton)p_v, 3 + 27 );
					break;
				}

				case R.id.Message:	m_vMessage = (TextView)p_v;	break;

				case R.id.Selected01State:	m_vSelectedState[0]		= p_v;	break;
				case R.id.Selected02State:	m_vSelectedState[1]		= p_v;	break;
				case R.id.Selected03State:	m_vSelectedState[2]		= p_v;	break;
				case R.id.Selected04State:	m_vSelectedState[3]		= p_v;	break;
				case R.id.Selected05State:	m_vSelectedState[4]		= p_v;	break;
				case R.id.Selected06State:	m_vSelectedState[5]		= p_v;	break;
				case R.id.Selected07State:	m_vSelectedState[6]		= p_v;	break;
				case R.id.Selected08State:	m_vSelectedState[7]		= p_v;	break;
				case R.id.Selected09State:	m_vSelectedState[8]		= p_v;	break;
				case R.id.Selected10State:	m_vSelectedState[9]		= p_v;	break;
				case R.id.Selected11State:	m_vSelectedState[10]	= p_v;	break;
				case R.id.Selected12State:	m_vSelectedState[11]	= p_v;	break;
				case R.id.Selected13State:	m_vSelectedState[12]	= p_v;	break;
				case R.id.Selected14State:	m_vSelectedState[13]	= p_v;	break;

				case R.id.Selected01:	m_vSelected[0]	= (ImageView)p_v;	break;
				case R.id.Selected02:	m_vSelected[1]	= (ImageView)p_v;	break;
				case R.id.Selected03:	m_vSelected[2]	= (ImageView)p_v;	break;
				case R.id.Selected04:	m_vSelected[3]	= (ImageView)p_v;	break;
				case R.id.Selected05:	m_vSelected[4]	= (ImageView)p_v;	break;
				case R.id.Selected06:	m_vSelected[5]	= (ImageView)p_v;	break;
				case R.id.Selected07:	m_vSelected[6]	= (ImageView)p_v;	break;
				case R.id.Selected08:	m_vSelected[7]	= (ImageView)p_v;	break;
				case R.id.Selected09:	m_vSelected[8]	= (ImageView)p_v;	break;
				case R.id.Selected10:	m_vSelected[9]	= (ImageView)p_v;	break;
				case R.id.Selected11:	m_vSelected[10]	= (ImageView)p_v;	break;
				case R.id.Selected12:	m_vSelected[11]	= (ImageView)p_v;	break;
				case R.id.Selected13:	m_vSelected[12]	= (ImageView)p_v;	break;
				case R.id.Selected14:	m_vSelected[13]	= (ImageView)p_v;	break;

				case R.id.ButtonCancel:	m_vCancel	= (Button)p_v; break;

				case R.id.ButtonClose:	m_vClose	= (Button)p_v; break;
				case R.id.ButtonOpen:	m_vOpen		= (Button)p_v; break;
				case R.id.ButtonAgari:	m_vAgari	= (Button)p_v; break;

				case R.id.TableLayoutMan:	m_vTableManzu	= (TableLayout)p_v; break;

				case R.id.FrameMan1:	m_vBack[0]	= p_v; break;
				case R.id.ButtonMan1:
				{
					setButtonInfo( (ImageButton)p_v, 0 );
					break;
				}
				case R.id.FrameMan2:	m_vBack[1]	= p_v; break;
				case R.id.ButtonMan2:
				{
					setButtonInfo( (ImageButton)p_v, 1 );
					break;
				}
				case R.id.FrameMan3:	m_vBack[2]	= p_v; break;
				case R.id.ButtonMan3:
				{
					setButtonInfo( (ImageButton)p_v, 2 );
					break;
				}
				case R.id.FrameMan4:	m_vBack[3]	= p_v; break;
				case R.id.ButtonMan4:
				{
					setButtonInfo( (ImageButton)p_v, 3 );
					break;
				}
				case R.id.FrameMan5:	m_vBack[4]	= p_v; break;
				case R.id.ButtonMan5:
				{
					setButtonInfo( (ImageButton)p_v, 4 );
					break;
				}
				case R.id.FrameMan6:	m_vBack[5]	= p_v; break;
				case R.id.ButtonMan6:
				{
					setButtonInfo( (ImageButton)p_v, 5 );
					break;
				}
				case R.id.FrameMan7:	m_vBack[6]	= p_v; break;
				case R.id.ButtonMan7:
				{
					setButtonInfo( (ImageButton)p_v, 6 );
					break;
				}
				case R.id.FrameMan8:	m_vBack[7]	= p_v; break;
				case R.id.ButtonMan8:
				{
					setButtonInfo( (ImageButton)p_v, 7 );
					break;
				}
				case R.id.FrameMan9:	m_vBack[8]	= p_v; break;
				case R.id.ButtonMan9:
				{
					setButtonInfo( (ImageButton)p_v, 8 );
					break;
				}

				case R.id.TableLayoutPin:	m_vTablePinzu	= (TableLayout)p_v; break;

				case R.id.FramePin1:	m_vBack[9]	= p_v; break;
				case R.id.ButtonPin1:
				{
					setButtonInfo( (ImageButton)p_v, 9 );
					break;
				}
				case R.id.FramePin2:	m_vBack[10]	= p_v; break;
				case R.id.ButtonPin2:
				{
					setButtonInfo( (ImageButton)p_v, 10 );
					break;
				}
				case R.id.FramePin3:	m_vBack[11]	= p_v; break;
				case R.id.ButtonPin3:
				{
					setButtonInfo( (ImageButton)p_v, 11 );
					break;
				}
				case R.id.FramePin4:	m_vBack[12]	= p_v; break;
				case R.id.ButtonPin4:
				{
					setButtonInfo( (ImageButton)p_v, 12 );
					break;
				}
				case R.id.FramePin5:	m_vBack[13]	= p_v; break;
				case R.id.ButtonPin5:
				{
					setButtonInfo( (ImageButton)p_v, 13 );
					break;
				}
				case R.id.FramePin6:	m_vBack[14]	= p_v; break;
				case R.id.ButtonPin6:
				{
					setButtonInfo( (ImageButton)p_v, 14 );
					break;
				}
				case R.id.FramePin7:	m_vBack[15]	= p_v; break;
				case R.id.ButtonPin7:
				{
					setButtonInfo( (ImageButton)p_v, 15 );
					break;
				}
				case R.id.FramePin8:	m_vBack[16]	= p_v; break;
				case R.id.ButtonPin8:
				{
					setButtonInfo( (ImageButton)p_v, 16 );
					break;
				}
				case R.id.FramePin9:	m_vBack[17]	= p_v; break;
				case R.id.ButtonPin9:
				{
					setButtonInfo( (ImageButton)p_v, 17 );
					break;
				}

				case R.id.TableLayoutSou:	m_vTableSouzu	= (TableLayout)p_v; break;

				case R.id.FrameSou1:	m_vBack[18]	= p_v; break;
				case R.id.ButtonSou1:
				{
					setButtonInfo( (ImageButton)p_v, 18 );
					break;
				}
				case R.id.FrameSou2:	m_vBack[19]	= p_v; break;
				case R.id.ButtonSou2:
				{
					setButtonInfo( (ImageButton)p_v, 19 );
					break;
				}
				case R.id.FrameSou3:	m_vBack[20]	= p_v; break;
				case R.id.ButtonSou3:
				{
					setButtonInfo( (ImageButton)p_v, 20 );
					break;
				}
				case R.id.FrameSou4:	m_vBack[21]	= p_v; break;
				case R.id.ButtonSou4:
				{
					setButtonInfo( (ImageButton)p_v, 21 );
					break;
				}
				case R.id.FrameSou5:	m_vBack[22]	= p_v; break;
				case R.id.ButtonSou5:
				{
					setButtonInfo( (ImageButton)p_v, 22 );
					break;
				}
				case R.id.FrameSou6:	m_vBack[23]	= p_v; break;
				case R.id.ButtonSou6:
				{
					setButtonInfo( (ImageButton)p_v, 23 );
					break;
				}
				case R.id.FrameSou7:	m_vBack[24]	= p_v; break;
				case R.id.ButtonSou7:
				{
					setButtonInfo( (ImageButton)p_v, 24 );
					break;
				}
				case R.id.FrameSou8:	m_vBack[25]	= p_v; break;
				case R.id.ButtonSou8:
				{
					setButtonInfo( (ImageButton)p_v, 25 );
					break;
				}
				case R.id.FrameSou9:	m_vBack[26]	= p_v; break;
				case R.id.ButtonSou9:
				{
					setButtonInfo( (ImageButton)p_v, 26 );
					break;
				}

				case R.id.TableLayoutJi:	m_vTableJi		= (TableLayout)p_v; break;

				case R.id.FrameTon:	m_vBack[27]	= p_v; break;

				case R.id.FrameNan:	m_vBack[28]	= p_v; break;

				case R.id.FrameSha:	m_vBack[29]	= p_v; break;
				// Honor cases are scattered through the switch, but each honor button index still
				// equals the index of its frame.
				case R.id.ButtonSha:	// 西。
				{
					setButtonInfo( (ImageButton)p_v, 2 + 27 );
					break;
				}

				case R.id.FramePei:	m_vBack[30]	= p_v; break;

				case R.id.FrameHaku:	m_vBack[31]	= p_v; break;
				case R.id.ButtonHaku:	// 白。
				{
					setButtonInfo( (ImageButton)p_v, 4 + 27 );
					break;
				}

				case R.id.FrameHatu:	m_vBack[32]	= p_v; break;
				case R.id.ButtonHatu:	// 発。
				{
					setButtonInfo( (ImageButton)p_v, 5 + 27 );
					break;
				}

				case R.id.FrameChun:	m_vBack[33]	= p_v; break;
				case R.id.ButtonChun:	// 中。
				{
					setButtonInfo( (ImageButton)p_v, 6 + 27 );
					break;
				}

				case R.id.FrameUra1:	m_vBack[34]	= p_v; break;
				case R.id.ButtonUra1:	// 裏。
				{
					setButtonInfo( (ImageButton)p_v, 7 + 27 );
					break;
				}
				case R.id.FrameUra2:	m_vBack[35]	= p_v; break;
				case R.id.ButtonUra2:	// 裏。
				{
					setButtonInfo( (ImageButton)p_v, 8 + 27 );
					break;
				}

				// 横画面用。継ぎ足し。
				case R.id.Selected15State:	m_vSelectedState[14]	= p_v; break;
				// Slots 14..17 exist only in the landscape layout, which is why they come after
				// the portrait cases.
				case R.id.Selected16State:	m_vSelectedState[15]	= p_v; break;
				case R.id.Selected17State:	m_vSelectedState[16]	= p_v; break;
				case R.id.Selected18State:	m_vSelectedState[17]	= p_v; break;

				case R.id.Selected15:	m_vSelected[14]	= (ImageView)p_v; break;
				case R.id.Selected16:	m_vSelected[15]	= (ImageView)p_v; break;
				case R.id.Selected17:	m_vSelected[16]	= (ImageView)p_v; break;
				case R.id.Selected18:	m_vSelected[17]	= (ImageView)p_v; break;
			}
		}
	};

	/**
	 * 和了形ダイアログからの応答を受け取るためのリスナー。
	 */
	DialogInterface.OnDismissListener	m_onDismissListenerAgari	= new DialogInterface.OnDismissListener()
	{
		@Override
		public void
		onDismiss(
			DialogInterface	p_dialog
		)
		{
			// 和了形のダイアログからの応答ならこうする。

			AgariDialog	dialog	= (AgariDialog)p_dialog;

			// A null result leaves the screen unchanged. NONE means the user backed out, so delHai
			// removes the winning tile that opened this dialog.
			AgariType agari	= dialog.getResult();
			if ( agari != null )
			{
				if ( agari == AgariType.NONE )
				{
					delHai();
				}
				else
				{
					// Any other type is stored, and the next step depends on the tiles. With a
					// wind tile selected, a wind dialog follows, going straight to seat wind when
					// isHaveTonOrNan is false. With no wind tile, the result screen starts at
					// once.
					m_selectedHai.setAgari( agari );

					// 風牌が選択されているか？
					if ( m_selectedHai.isHaveKaze() )
					{
						// 東、南が選択されているか？
						if ( m_selectedHai.isHaveTonOrNan() )
						{
							// 場風を選択させる。
							showDialog( m_idDialog_KazeBa );
						}
						else
						{
							// 場風は東か南でしかないから自風を選択させる。
							showDialog( m_idDialog_KazeJi );
						}
					}
					else
					{
						calcResult();
					}
				}
			}
		}
	};

	/**
	 * 場風ダイアログからの応答を受け取るためのリスナー。
	 */
	DialogInterface.OnDismissListener	m_onDismissListenerKazeBa	= new DialogInterface.OnDismissListener()
	{
		@Override
		public void
		onDismiss(
			DialogInterface	p_dialog
		)
		{
			// 場風ダイアログからの応答ならこうする。

			KazeBaDialog	dialog	= (KazeBaDialog)p_dialog;

			// The result is written into m_selectedHai before it is checked, so even NONE stays
			// stored until a later pass overwrites it. NONE steps back to the win-type dialog, a
			// real wind moves on to the seat-wind dialog, and null does nothing.
			m_selectedHai.m_kazeBa = dialog.getResult();

			if ( m_selectedHai.m_kazeBa != null )
			{
				if ( m_selectedHai.m_kazeBa == KazeType.NONE )
				{
					// 場風の選択が中断されたらアガリダイアログを再び表示させる。
					showDialog( m_idDialog_Agari );
				}
				else
				{
					// 自風を選択させる。
					showDialog( m_idDialog_KazeJi );
				}
			}
		}
	};

	/**
	 * 自風ダイアログからの応答を受け取るためのリスナー。
	 */
	DialogInterface.OnDismissListener	m_onDismissListenerKazeJi	= new DialogInterface.OnDismissListener()
	{
		@Override
		public void
		onDismiss(
			DialogInterface	p_dialog
		)
		{
			// 自風ダイアログからの応答ならこうする。

			KazeJiDialog	dialog	= (KazeJiDialog)p_dialog;

			// Stored before checking, like the round wind. A real wind completes the chain and
			// starts calcResult. NONE steps back to the same dialog that the forward path came
			// from.
			m_selectedHai.m_kazeJi = dialog.getResult();

			if ( m_selectedHai.m_kazeJi != null )
			{
				if ( m_selectedHai.m_kazeJi == KazeType.NONE )
				{
					// 自風の選択が中断されたら、場風ダイアログかアガリダイアログを再び表示させる。
					if ( m_selectedHai.isHaveTonOrNan() )
					{
						showDialog( m_idDialog_KazeBa );
					}
					else
					{
						showDialog( m_idDialog_Agari );
					}
				}
				else
				{
					calcResult();
				}
			}
		}
	};

	@Override
	protected Dialog
	onCreateDialog(
		int	p_id
	)
	{
		// Runs only the first time each id is shown. The dialog and its dismiss listener are
		// reused after that, which is why onPrepareDialog calls init on every show. An unknown id
		// throws AssertionError.
		switch ( p_id )
		{
			default:
				throw new AssertionError();

			case m_idDialog_Agari:
			{
				AgariDialog	dialog	= new AgariDialog( this );

				dialog.setOnDismissListener( m_onDismissListenerAgari );

				return dialog;
			}
			case m_idDialog_KazeBa:
			{
				KazeBaDialog	dialog	= new KazeBaDialog( this );

				dialog.setOnDismissListener( m_onDismissListenerKazeBa );

				return dialog;
			}
			case m_idDialog_KazeJi:
			{
				KazeJiDialog	dialog	= new KazeJiDialog( this );

				dialog.setOnDismissListener( m_onDismissListenerKazeJi );

				return dialog;
			}
		}
	}

	@Override
	protected void
	onPrepareDialog(
		int	p_id,
		Dialog	p_dialog
	)
	{
		// Called before every display, so init resets the reused dialog before its listener reads
		// getResult again.
		switch ( p_id )
		{
			default:
				throw new AssertionError();

			case m_idDialog_Agari:
			{
				AgariDialog	dialog	= (AgariDialog)p_dialog;

				dialog.init();

				break;
			}
			case m_idDialog_KazeBa:
			{
				KazeBaDialog	dialog	= (KazeBaDialog)p_dialog;

				dialog.init();

				break;
			}
			case m_idDialog_KazeJi:
			{
				KazeJiDialog	dialog	= (KazeJiDialog)p_dialog;

				dialog.init();

				break;
			}
		}

		super.onPrepareDialog( p_id, p_dialog );
	}

	/**
	 * Guards unregisterReceiver. Both finish and onDestroy unregister, and this flag lets only the
	 * first of them do so, because unregistering a receiver that is not registered throws.
	 */
	boolean					m_bRegisterGlobal	= false;		//< レシーバー登録の有無。
	/** 登録されているメッセージを受け取るためのレシーバーハンドラ。 */
	BroadcastReceiver	m_receiverGlobal	= new BroadcastReceiver()
	{
		@Override
		public void
		onReceive(
			Context		p_context,
			Intent			p_intent
		)
		{
			// Every matching broadcast is handled the same way; the intent's contents are not
			// read.
			sendClear();
		}
	};

	/** Activity が消滅される時に処理を登録解除。 */
	@Override
	protected void
	onDestroy()
	{
		if ( m_bRegisterGlobal )
		{
			unregisterReceiver( m_receiverGlobal );

			m_bRegisterGlobal	= false;
		}

		super.onDestroy();
	}

	/** この Activity が終了される時に処理を登録解除。 */
	@Override
	public void
	finish()
	{
		if ( m_bRegisterGlobal )
		{
			unregisterReceiver( m_receiverGlobal );

			m_bRegisterGlobal	= false;
		}

		super.finish();
	}

	/** 牌を取り消す。 */
	void
	delHai()
	{
		// 取り消し。
		m_selectedHai.delLast();

		// 再表示。
		updateSelected();
	}

	/** 和了形の計算。 */
	void
	calcResult()
	{
		// Intent の変数を作成。
		Intent	intent	= new Intent();

		// 起動させる Activity を決定。
		intent.setClass( this, ResultActivity.class );

		// パラメータを付与。
		intent.putExtra
		(
			"SelectedHai",
			m_selectedHai	// Parcelable インターフェースを継承したクラス（変数）。
		);

		// Activity を起動。
		startActivityForResult( intent, m_idRequest_Result );	// このActivityの終了を通知して欲しい時は startActivityForResult() を使用する。
	}

	/** 待ち状態の計算。 */
	void
	calcMati()
	{
		// Intent の変数を作成。
		Intent	intent	= new Intent();

		// 起動させる Activity を決定。
		intent.setClass( this, MatiActivity.class );

		// パラメータを付与。
		intent.putExtra
		(
			"SelectedHai",
			m_selectedHai	// Parcelable インターフェースを継承したクラス（変数）。
		);

		// Activity を起動。
		startActivity( intent );
	}

	@Override
	public boolean
	onOptionsItemSelected(
		MenuItem	p_item
	)
	{
		// Returns true for the five handled items and false otherwise, so unhandled items continue
		// through the framework's normal menu handling.
		boolean	bResult	= true;

		int id	= p_item.getItemId();

		// New and exit go through sendClear and sendExit instead of calling reset or finish
		// directly. This activity's own reactions are in onClear and onExit below.
		if ( id == R.id.menu_new )
		{
			sendClear();
		}
		else
		if ( id == R.id.menu_about )
		{
			Intent	intent	= new Intent();
			intent.setClass( this, AboutActivity.class );
			startActivity( intent );
		}
		else
		if ( id == R.id.menu_how_to )
		{
			Intent	intent	= new Intent();
			intent.setClass( this, HowToActivity.class );
			startActivity( intent );
		}
		else
		if ( id == R.id.menu_mati_calc )
		{
			// Opens MatiActivity with the current selection; no result is requested, so
			// onActivityResult never sees it.
			calcMati();
		}
		else
		if ( id == R.id.menu_exit )
		{
			sendExit();
		}
		else
		{
			bResult	= false;
		}

		return bResult;
	}

	@Override
	protected void
	onActivityResult(
		int	p_requestCode,
		int	p_resultCode,
		Intent	p_intent
	)
	{
		// Only ResultActivity is started for a result, using m_idRequest_Result; any other request
		// code throws AssertionError.
		switch ( p_requestCode )
		{
			default:
				throw new AssertionError();

			case m_idRequest_Result:
			{
				// A non-OK return reopens the last dialog of the chain: seat wind if any wind tile
				// is selected, otherwise win type. A NONE there then steps back as usual.
				// RESULT_OK leaves the screen unchanged.
				if ( p_resultCode != RESULT_OK )
				{
					// 風が選択されているか？
					if ( m_selectedHai.isHaveKaze() )
					{
						showDialog( m_idDialog_KazeJi );
					}
					else
					{
						// アガリダイアログをもう一度表示させる。
						showDialog( m_idDialog_Agari );
					}
				}

				break;
			}
		}
	}

	/**
	 * Restores the empty selection and concealed mode through reset; the visible suit table is
	 * left as it is.
	 */
	@Override
	void
	onClear()
	{
		reset();
	}

	/**
	 * Ends the activity through finish, which also unregisters the receiver.
	 */
	@Override
	void
	onExit()
	{
		finish();
	}

	/**
	 * Set as the view tag of every tile button by setButtonInfo. The touch and focus listeners
	 * cast the tag to this class, so any view given those listeners must go through setButtonInfo.
	 */
	static class
		ButtonTag
	{
		/**
		 * The button's slot in m_vBack.
		 */
		int		m_index;
	}

	/**
	* ImageButton に共通の処理。
	*
	* @param	p_view	ImageButton。
	* @param	p_index	m_vBack への添字。
	*/
	void
	setButtonInfo(
		ImageButton	p_view,
		int				p_index
	)
	{
		// All tile buttons share these three listener objects. They are field initializers, so
		// they have already run when onCreate triggers this method through m_callbackFind, and
		// they are non-null here.
		p_view.setOnTouchListener( m_listenerTouch );
		p_view.setOnClickListener( m_listenerOnClickHai );
		p_view.setOnFocusChangeListener( m_listenerOnFocusChange );

		ButtonTag	tag = new ButtonTag();
		tag.m_index	= p_index;

		p_view.setTag( tag );
	}

	View.OnClickListener	m_listenerOnClickHai	= new View.OnClickListener()
	{
		@Override
		public void
		onClick(
			View	p_view
		)
		{
			// Goes through onClickHai, which identifies the tile by the button's view id rather
			// than by its tag.
			onClickHai( p_view );
		}
	};

	/** Cancel をタッチした時。 */
	View.OnClickListener	m_listenerOnClickCancel	= new View.OnClickListener()
	{
		@Override
		public void
		onClick(
			View	p_view
		)
		{
			// Same removal path as the DEL key and a cancelled win-type dialog: delHai, then a
			// redraw of the strip.
			delHai();
		}
	};

	/** Close をタッチした時。 */
	View.OnClickListener	m_listenerOnClickAnpai	= new View.OnClickListener()
	{
		@Override
		public void
		onClick(
			View	p_view
		)
		{
			// Each mode button calls selectPaiState, which disables the pressed button, then
			// refreshes the prompt for the new mode.
			selectPaiState( Main.PaiState.Anpai );
			updateMessage();
		}
	};

	/** Open をタッチした時。 */
	View.OnClickListener	m_listenerOnClickMinpai	= new View.OnClickListener()
	{
		@Override
		public void
		onClick(
			View	p_view
		)
		{
			selectPaiState( Main.PaiState.Minpai );
			updateMessage();
		}
	};

	/** Agari をタッチした時。 */
	View.OnClickListener	m_listenerOnClickAgari	= new View.OnClickListener()
	{
		@Override
		public void
		onClick(
			View	p_view
		)
		{
			selectPaiState( Main.PaiState.Agari );
			updateMessage();
		}
	};

	/** フォーカスの有無に応じて背景の色を変える。 */
	View.OnFocusChangeListener	m_listenerOnFocusChange	= new View.OnFocusChangeListener()
	{
		@Override
		public void
		onFocusChange(
			View	p_vButton,
			boolean	p_hasFocus
		)
		{
			// Tag をチェック。
			ButtonTag	tag	= (ButtonTag)p_vButton.getTag();

			// 背景。
			View	vBack	= m_vBack[ tag.m_index ];

			// Gaining focus tints the tile's frame with the focus color, and losing focus clears
			// it. onTouch_Up applies the same rule when a press ends, so a focused button keeps
			// its tint.
			if ( p_hasFocus )
			{
				int color = getResources().getColor( R.color.focus );
				vBack.setBackgroundColor( color );
			}
			else
			{
				vBack.setBackgroundColor( Color.TRANSPARENT );
			}
		}
	};

	/** タッチした時に背景に色味をつけ、縦画面ではスライドで牌の種類を切り替える。 */
	View.OnTouchListener	m_listenerTouch	= new View.OnTouchListener()
	{
		// State shared across the events of one touch: the raw start point and the current table's
		// geometry captured on ACTION_DOWN, and whether the touch still counts as a click.
		float	x_org;
		float	y_org;
		int		m_table_width;
		int		m_table_height;
		int		m_table_left;
		int		m_table_top;
		boolean	bButtonClick;

		@Override
		public boolean
		onTouch(
			View			p_v,
			MotionEvent	p_ev
		)
		{
			int	action	= p_ev.getAction();

			switch( action )
			{
				default:
					break;

				case MotionEvent.ACTION_DOWN:
					// Raw screen coordinates are used so the offsets stay correct while the table
					// and the pressed button inside it are being moved.
					if ( m_bPortrait )
					{
						x_org	= p_ev.getRawX();
						y_org	= p_ev.getRawY();
						m_table_width	= m_vTableCurrent.getWidth();
						m_table_height	= m_vTableCurrent.getHeight();
						m_table_left	= m_vTableCurrent.getLeft();
						m_table_top	= m_vTableCurrent.getTop();
					}

					onTouch_Down( p_v, p_ev );

					// Every press starts as a click; a drag past the dead zone in ACTION_MOVE
					// clears this flag.
					bButtonClick	= true;
					break;

				case MotionEvent.ACTION_UP:
					if ( m_bPortrait )
					{
						// Lays the table back out at the geometry saved on ACTION_DOWN, undoing
						// any drag offset.
						int	left	= m_table_left;
						int	top		= m_table_top;
						int	right	= left + m_table_width;
						int	bottom	= top + m_table_height;

						m_vTableCurrent.layout
						(
							left,				//< 左上角 x座標。
							top,				//< 左上角 y座標。
							right,				//< 右下角 x座標。
							bottom					//< 右下角 y座標。
						);
					}

					onTouch_Up( p_v, p_ev );

					// Returns true only when the table was dragged. That consumes the UP event, so
					// the button's click does not fire. A plain tap returns false, and the click
					// reaches m_listenerOnClickHai.
					return !bButtonClick;

				case MotionEvent.ACTION_MOVE:
					// Offsets are measured from the DOWN point, not from the previous move.
					// Horizontal limits are tested first, so a diagonal drag past both limits
					// follows the x direction: right to pinzu, left to honors, down to manzu, up
					// to souzu.
					if ( m_bPortrait )
					{
						// とりあえず縦の場合だけを考える。

						float	x	= p_ev.getRawX();
						float	y	= p_ev.getRawY();

						float	x_diff	= x - x_org;
						float	y_diff	= y - y_org;

						if ( m_lenSlide < x_diff )
						{
							changePinzu();
							updateMessage();
						}
						else
						if ( x_diff < -m_lenSlide )
						{
							changeJi();
							updateMessage();
						}
						else
						if ( m_lenSlide < y_diff )
						{
							changeManzu();
							updateMessage();
						}
						else
						if ( y_diff < -m_lenSlide )
						{
							changeSouzu();
							updateMessage();
						}
						else
						{
							boolean	bMove	= false;
							float		x_move	= 0;
							float		y_move	= 0;

							// Below the switch distance, the table follows the finger only past a
							// dead zone of a third of m_lenSlide, pulled back by that amount. For
							// example, with m_lenSlide 90 the dead zone is 30: x_diff 50 moves the
							// table 20 pixels right, and x_diff 20 moves nothing.
							float	lenNoSlide	= m_lenSlide / 3;

							if ( x_diff < -lenNoSlide )
							{
								bMove	= true;
								x_move	= x_diff + lenNoSlide;
							}
							if ( lenNoSlide < x_diff )
							{
								bMove	= true;
								x_move	= x_diff - lenNoSlide;
							}
							if ( y_diff < -lenNoSlide )
							{
								bMove	= true;
								y_move	= y_diff + lenNoSlide;
							}
							if ( lenNoSlide < y_diff )
							{
								bMove	= true;
								y_move	= y_diff - lenNoSlide;
							}

							if ( bMove )
							{
								int	left	= m_table_left + (int)x_move;
								int	top		= m_table_top + (int)y_move;
								int	right	= left + m_table_width;
								int	bottom	= top + m_table_height;

								// Any visible movement turns the touch into a drag, so ACTION_UP
								// will swallow the click.
								bButtonClick	= false;

								m_vTableCurrent.layout
								(
									left,				//< 左上角 x座標。
									top,				//< 左上角 y座標。
									right,				//< 右下角 x座標。
									bottom					//< 右下角 y座標。
								);
							}
						}
					}
					break;
			}

			// DOWN and MOVE always return false, so the button keeps its own pressed-state and
			// click handling.
			return false;
		}

		void
		onTouch_Down(
			View			p_v,
			MotionEvent	p_ev
		)
		{
			// Tag をチェック。
			ButtonTag	tag	= (ButtonTag)p_v.getTag();

			// 背景。
			View	vBack	= m_vBack[ tag.m_index ];

			// The press color replaces any focus color while the finger is down.
			int color = getResources().getColor( R.color.push );
			vBack.setBackgroundColor( color );
		}

		void
		onTouch_Up(
			View			p_v,
			MotionEvent	p_ev
		)
		{
			// Tag をチェック。
			ButtonTag	tag	= (ButtonTag)p_v.getTag();

			// 背景。
			View	vBack	= m_vBack[ tag.m_index ];

			if ( p_v.isFocused() )
			{
				int color = getResources().getColor( R.color.focus );
				vBack.setBackgroundColor( color );
			}
			else
			{
				vBack.setBackgroundColor( Color.TRANSPARENT );
			}
		}
	};

	@Override
	public void
	onCreate(
		Bundle	p_savedInstanceState
	)
	{
		super.onCreate( p_savedInstanceState );

		// レイアウトをセット。
		setContentView( R.layout.main );

		// reference を手に入れる。
		ViewManager.findViewHaveIdTraversal( this, m_callbackFind );

		// Dimension を手に入れる。
		m_lenSlide	= getResources().getDimension( R.dimen.slide_length );

		// 縦と横の場合は処理内容が異なる。
		Configuration conf = getResources().getConfiguration();

		// Only portrait and landscape are supported; the switch below throws AssertionError for
		// any other orientation.
		m_bLandscape	= conf.orientation == Configuration.ORIENTATION_LANDSCAPE;	// 横画面。
		m_bPortrait	= conf.orientation == Configuration.ORIENTATION_PORTRAIT;		// 縦画面。

		switch ( conf.orientation )
		{
			case Configuration.ORIENTATION_LANDSCAPE:
			{
				m_maxSelectedShow	= m_maxSelected;	// 横画面の時は18枚。
				break;
			}

			case Configuration.ORIENTATION_PORTRAIT:
			{
				// The portrait strip has 14 slots, one of which is the cursor. With 14 or more
				// tiles selected, the oldest ones scroll off the front.
				m_maxSelectedShow	= 14;	// 縦画面の時は14枚。
				break;
			}

			default:
				throw new AssertionError();
		}



		// Set before any suit change, so that the first change* call has a table to hide. In both
		// the fresh and the restored path, that call hides this table before showing the chosen
		// one.
		m_vTableCurrent	= m_vTableManzu;

		// ボタンの設定。
		m_vCancel.setOnClickListener( m_listenerOnClickCancel );

		// These button fields were filled by the traversal above; wiring them any earlier would
		// dereference null.
		m_vAgari.setOnClickListener( m_listenerOnClickAgari );
		m_vOpen.setOnClickListener( m_listenerOnClickMinpai );
		m_vClose.setOnClickListener( m_listenerOnClickAnpai );

		// リスナー設定。
		IntentFilter	filter	= new IntentFilter();
		filter.addAction( m_actionClear );
		// Registered on every create and undone by finish or onDestroy, tracked through
		// m_bRegisterGlobal.
		registerReceiver( m_receiverGlobal, filter );
		m_bRegisterGlobal	= true;

		// 保存された状態がない時だけ初期化する。
		if ( p_savedInstanceState == null )
		{
			// クリアー。
			m_selectedHai	= new SelectedHai();

			// With a saved state, these steps are done by onRestoreInstanceState instead, which
			// the framework calls after onCreate. selectPaiState must come before updateMessage
			// because the message depends on m_statePai.
			updateSelected();

			// 暗牌を選択。
			selectPaiState( PaiState.Anpai );

			// 萬子を選択。
			changeHaiType( HaiInfo.Type.MANZU );

			// メッセージ表示。
			updateMessage();
		}
	}

	void
	updateMessage()
	{
		int idMessage	= 0;

		// Switching on a null m_statePai would throw NullPointerException, so this relies on
		// selectPaiState having run first; every caller ensures that.
		switch ( m_statePai )
		{
			default:
				throw new AssertionError();

			case Anpai:
				idMessage	= R.string.message_anpai;
				break;

			case Minpai:
				idMessage	= R.string.message_minpai;
				break;

			case Agari:
				idMessage	= R.string.message_agari;
				break;
		}

		m_vMessage.setText( idMessage );
	}

	void
	onClick_HaiManzu(
		int	p_i
	)
	{
		// Adds the tile first, then opens the win-type dialog only in winning mode; that dialog's
		// dismiss listener can remove this same tile again. The pinzu, souzu and honor variants
		// below repeat this pattern.
		addHai( p_i, HaiInfo.Type.MANZU );

		switch ( m_statePai )
		{
			default:
				break;

			case Agari:	// 和了ボタンが押されている時には和了ダイアログを表示させる。
			{
				showDialog( m_idDialog_Agari );
				break;
			}
		}
	}

	void
	onClick_HaiPinzu(
		int	p_i
	)
	{
		addHai( p_i, HaiInfo.Type.PINZU );

		switch ( m_statePai )
		{
			default:
				break;

			case Agari:	// 和了ボタンが押されている時には和了ダイアログを表示させる。
			{
				showDialog( m_idDialog_Agari );
				break;
			}
		}
	}

	void
	onClick_HaiSouzu(
		int	p_i
	)
	{
		addHai( p_i, HaiInfo.Type.SOUZU );

		switch ( m_statePai )
		{
			default:
				break;

			case Agari:	// 和了ボタンが押されている時には和了ダイアログを表示させる。
			{
				showDialog( m_idDialog_Agari );
				break;
			}
		}
	}

	void
	onClick_HaiJi(
		int	p_i
	)
	{
		// Indexes 7 and 8 come from the two back-tile buttons and from keys 8 and 9 in honor mode.
		// They are dropped here, before addHai and before any dialog.
		if ( p_i < 0 || 6 < p_i )
		{
			// 裏は入力しない。
			return;
		}

		addHai( p_i, HaiInfo.Type.JI );

		switch ( m_statePai )
		{
			default:
				break;

			case Agari:	// 和了ボタンが押されている時には和了ダイアログを表示させる。
			{
				showDialog( m_idDialog_Agari );
				break;
			}
		}
	}

	void
	onClickHai(
		View	p_v
	)
	{
		// Maps each button id to a 0-based index within its suit (number minus one); the honor
		// order here must match m_dispJi. An id with no branch throws AssertionError, so every
		// view given setButtonInfo needs a branch here.
		int	id	= p_v.getId();

		if ( id == R.id.ButtonMan9 )
		{
			onClick_HaiManzu( 9 - 1 );
		}
		else
		if ( id == R.id.ButtonMan8 )
		{
			onClick_HaiManzu( 8 - 1 );
		}
		else
		if ( id == R.id.ButtonMan7 )
		{
			onClick_HaiManzu( 7 - 1 );
		}
		else
		if ( id == R.id.ButtonMan6 )
		{
			onClick_HaiManzu( 6 - 1 );
		}
		else
		if ( id == R.id.ButtonMan5 )
		{
			onClick_HaiManzu( 5 - 1 );
		}
		else
		if ( id == R.id.ButtonMan4 )
		{
			onClick_HaiManzu( 4 - 1 );
		}
		else
		if ( id == R.id.ButtonMan3 )
		{
			onClick_HaiManzu( 3 - 1 );
		}
		else
		if ( id == R.id.ButtonMan2 )
		{
			onClick_HaiManzu( 2 - 1 );
		}
		else
		if ( id == R.id.ButtonMan1 )
		{
			onClick_HaiManzu( 1 - 1 );
		}
		else
		if ( id == R.id.ButtonPin9 )
		{
			onClick_HaiPinzu( 9 - 1 );
		}
		else
		if ( id == R.id.ButtonPin8 )
		{
			onClick_HaiPinzu( 8 - 1 );
		}
		else
		if ( id == R.id.ButtonPin7 )
		{
			onClick_HaiPinzu( 7 - 1 );
		}
		else
		if ( id == R.id.ButtonPin6 )
		{
			onClick_HaiPinzu( 6 - 1 );
		}
		else
		if ( id == R.id.ButtonPin5 )
		{
			onClick_HaiPinzu( 5 - 1 );
		}
		else
		if ( id == R.id.ButtonPin4 )
		{
			onClick_HaiPinzu( 4 - 1 );
		}
		else
		if ( id == R.id.ButtonPin3 )
		{
			onClick_HaiPinzu( 3 - 1 );
		}
		else
		if ( id == R.id.ButtonPin2 )
		{
			onClick_HaiPinzu( 2 - 1 );
		}
		else
		if ( id == R.id.ButtonPin1 )
		{
			onClick_HaiPinzu( 1 - 1 );
		}
		else
		if ( id == R.id.ButtonSou9 )
		{
			onClick_HaiSouzu( 9 - 1 );
		}
		else
		if ( id == R.id.ButtonSou8 )
		{
			onClick_HaiSouzu( 8 - 1 );
		}
		else
		if ( id == R.id.ButtonSou7 )
		{
			onClick_HaiSouzu( 7 - 1 );
		}
		else
		if ( id == R.id.ButtonSou6 )
		{
			onClick_HaiSouzu( 6 - 1 );
		}
		else
		if ( id == R.id.ButtonSou5 )
		{
			onClick_HaiSouzu( 5 - 1 );
		}
		else
		if ( id == R.id.ButtonSou4 )
		{
			onClick_HaiSouzu( 4 - 1 );
		}
		else
		if ( id == R.id.ButtonSou3 )
		{
			onClick_HaiSouzu( 3 - 1 );
		}
		else
		if ( id == R.id.ButtonSou2 )
		{
			onClick_HaiSouzu( 2 - 1 );
		}
		else
		if ( id == R.id.ButtonSou1 )
		{
			onClick_HaiSouzu( 1 - 1 );
		}
		else
		if ( id == R.id.ButtonChun )
		{
			onClick_HaiJi( 7 - 1 );
		}
		else
		if ( id == R.id.ButtonHatu )
		{
			onClick_HaiJi( 6 - 1 );
		}
		else
		if ( id == R.id.ButtonHaku )
		{
			onClick_HaiJi( 5 - 1 );
		}
		else
		if ( id == R.id.ButtonPei )
		{
			onClick_HaiJi( 4 - 1 );
		}
		else
		if ( id == R.id.ButtonSha )
		{
			onClick_HaiJi( 3 - 1 );
		}
		else
		if ( id == R.id.ButtonNan )
		{
			onClick_HaiJi( 2 - 1 );
		}
		else
		if ( id == R.id.ButtonTon )
		{
			onClick_HaiJi( 1 - 1 );
		}
		else
		if ( id == R.id.ButtonUra1 )
		{
			onClick_HaiJi( 8 - 1 );
		}
		else
		if ( id == R.id.ButtonUra2 )
		{
			onClick_HaiJi( 9 - 1 );
		}
		else
		{
			throw new AssertionError();
		}
	}

	void
	selectPaiState(
		PaiState	p_state
	)
	{
		m_statePai	= p_state;

		boolean		bEnable;

		// Exactly the button for the active mode is disabled. This marks it as selected and
		// prevents pressing it again.
		bEnable	= p_state != PaiState.Agari;
		m_vAgari.setEnabled( bEnable );

		bEnable	= p_state != PaiState.Minpai;
		m_vOpen.setEnabled( bEnable );

		bEnable	= p_state != PaiState.Anpai;
		m_vClose.setEnabled( bEnable );
	}

	/**
	* 選択した牌を追加。
	*
	* @param	p_i	選択した牌のインデックス。
	* @param	p_type	選択した牌の種類。
	*/
	void
	addHai(
		int			p_i,
		HaiInfo.Type	p_type
	)
	{
		// Suit tiles get m_num = p_i + 1 and honors get 0. For example, p_i 4 with PINZU gives
		// m_num 5 and the pin5 image. Callers keep p_i in 0..8 for suits and 0..6 for honors.
		HaiInfo hai	= new HaiInfo();

		// 種類を変えて代入。
		switch ( p_type )
		{
			default:
				throw new AssertionError();

			case MANZU:
			{
				hai.m_num	= p_i + 1;
				hai.m_id	= m_dispManzu[ p_i ];
				hai.m_type	= HaiInfo.Type.MANZU;
				break;
			}

			case PINZU:
			{
				hai.m_num	= p_i + 1;
				hai.m_id	= m_dispPinzu[ p_i ];
				hai.m_type	= HaiInfo.Type.PINZU;
				break;
			}

			case SOUZU:
			{
				hai.m_num	= p_i + 1;
				hai.m_id	= m_dispSouzu[ p_i ];
				hai.m_type	= HaiInfo.Type.SOUZU;
				break;
			}

			case JI:
			{
				hai.m_num		= 0;
				hai.m_id		= m_dispJi[ p_i ];
				hai.m_type	= HaiInfo.Type.JI;
				break;
			}
		}

		// ステートを設定。
		switch ( m_statePai )
		{
			default:
				throw new AssertionError();

			// A winning tile carries state NONE and agari YES. updateSelected checks agari first,
			// so its state strip stays transparent.
			case Anpai:
				hai.m_state = HaiInfo.State.CLOSE;
				hai.m_agari	= HaiInfo.Agari.NO;
				break;

			case Minpai:
				hai.m_state = HaiInfo.State.OPEN;
				hai.m_agari	= HaiInfo.Agari.NO;
				break;

			case Agari:
				hai.m_state = HaiInfo.State.NONE;
				hai.m_agari	= HaiInfo.Agari.YES;
				break;
		}

		// 牌を「m_selectedHai」に追加。
		m_selectedHai.add( hai );

		// 更新。
		updateSelected();
	}

	void
	updateSelected()
	{
		// Opaque color for the state strip under concealed tiles; open tiles use white.
		int			color_close	= Color.argb( 255, 198, 132, 0 );

		ArrayList<HaiInfo>	list	= m_selectedHai.cloneSelectedData();

		// カーソル。
		HaiInfo	cursor	= new HaiInfo();
		cursor.m_id		= R.drawable.ura;
		cursor.m_state	= HaiInfo.State.NONE;
		cursor.m_agari = HaiInfo.Agari.NO;

		// The cursor is always the last list entry. The strip therefore shows one slot more than
		// the number of selected tiles, marking where the next tile goes.
		list.add( cursor );

		int			i;

		final int	size	= list.size();

		for ( i = 0; i < m_maxSelectedShow; ++i )
		{
			// 状態。
			View	vSelectedState	= m_vSelectedState[ i ];

			// 牌。
			ImageView	vSelectedHai	= m_vSelected[ i ];

			if ( i < size )
			{
				int	index;

				// When the entries outnumber the slots, the window moves to the tail. For example,
				// in portrait with 16 tiles the size is 17, slot i shows entry 3 + i, slot 13
				// shows the cursor, and entries 0..2 are hidden.
				if ( m_maxSelectedShow < size )
				{
					// 表示しきれない時は後ろの方を表示する。
					index	= list.size() - m_maxSelectedShow + i;
				}
				else
				{
					index	= i;
				}

				HaiInfo	info	= list.get( index );

				vSelectedHai.setBackgroundResource( info.m_id );

				if ( info.m_agari == HaiInfo.Agari.YES )
				{
					vSelectedState.setBackgroundColor( Color.TRANSPARENT );
				}
				else
				{
					// 状態を表す色。
					switch ( info.m_state )
					{
						default:
							throw new AssertionError();

						case OPEN:
						{
							vSelectedState.setBackgroundColor( Color.WHITE );
							break;
						}

						case CLOSE:
						{
							vSelectedState.setBackgroundColor( color_close );
							break;
						}

						case NONE:
						{
							vSelectedState.setBackgroundColor( Color.TRANSPARENT );
							break;
						}
					}
				}

				vSelectedState.setVisibility( View.VISIBLE );
				vSelectedHai.setVisibility( View.VISIBLE );
			}
			else
			{
				// Slots past the end of the list are hidden but keep their space, so the strip
				// layout does not shift.
				vSelectedState.setVisibility( View.INVISIBLE );
				vSelectedHai.setVisibility( View.INVISIBLE );
			}
		}
	}

	/** リセット。 */
	void
	reset()
	{
		// 選択牌初期化。
		m_selectedHai	= new SelectedHai();

		// reset does not touch the suit table, so the user stays on the suit they were entering.
		updateSelected();

		// 暗牌を選択。
		selectPaiState( PaiState.Anpai );

		// メッセージ表示。
		updateMessage();
	}

	@Override
	public boolean
	onCreateOptionsMenu(
		Menu	p_menu
	)
	{
		super.onCreateOptionsMenu( p_menu );

		VelneLor.android.Menu.ParamInflate	param	= new VelneLor.android.Menu.ParamInflate();

		param.m_activity			= this;
		param.m_idMenu			= R.menu.menu_main;
		param.m_menu			= p_menu;
		param.m_idIconOverflow	= R.drawable.ic_action_overflow;

		VelneLor.android.Menu.inflate( param );

		// Returning true makes the framework display the menu built by the library helper above.
		return true;
	}

	static final String	m_keyInput	= "input";

	static final String	m_keyHai	= "hai";
	static final String	m_keyState	= "state";
	static final String	m_keyType	= "type";

	@Override
	protected void
	onRestoreInstanceState(
		Bundle	p_savedInstanceState
	)
	{
		// Restores in the same order onCreate uses for a fresh start: selection, mode, suit table,
		// then the prompt, since updateMessage reads the mode set here.
		super.onRestoreInstanceState( p_savedInstanceState );

		// 選択している牌。
		m_selectedHai	= p_savedInstanceState.getParcelable( m_keyHai );
		updateSelected();

		// 明牌、暗牌、和了。
		String	name	= p_savedInstanceState.getString( m_keyState );
		// Enum names written by onSaveInstanceState are turned back with valueOf. Renaming a
		// PaiState or HaiInfo.Type constant therefore breaks restoring a state saved under the old
		// name.
		PaiState	state	= PaiState.valueOf( name );
		selectPaiState( state );

		// 牌の種類。
		HaiInfo.Type	type;

		name	= p_savedInstanceState.getString( m_keyType );
		type	= HaiInfo.Type.valueOf( name );
		changeHaiType( type );

		// メッセージ表示。
		updateMessage();
	}

	@Override
	protected void
	onSaveInstanceState(
		Bundle	p_outState
	)
	{
		// Keys and formats must match onRestoreInstanceState: the selection as a Parcelable, and
		// the mode and suit by enum name.
		super.onSaveInstanceState( p_outState );

		// 選択している牌。
		p_outState.putParcelable( m_keyHai, m_selectedHai );

		// 明牌、暗牌、和了。
		String	name	= m_statePai.name();
		p_outState.putString( m_keyState, name );

		// 牌の種類。
		name	= m_typeHai.name();
		p_outState.putString( m_keyType, name );
	}

	void
	changeHaiType(
		HaiInfo.Type	p_type
	)
	{
		switch ( p_type )
		{
			default:
				throw new AssertionError();

			case MANZU:
			{
				changeManzu();
				break;
			}
			case PINZU:
			{
				changePinzu();
				break;
			}
			case SOUZU:
			{
				changeSouzu();
				break;
			}
			case JI:
			{
				changeJi();
				break;
			}
		}
	}

	/** 萬子。 */
	void
	changeManzu()
	{
		// Each change* method follows the same steps: record the type, hide the previously visible
		// table, make the chosen one current, and show it. GONE lets the shown table take the
		// freed space, and the null checks skip a table whose id the layout lacks.
		m_typeHai	= HaiInfo.Type.MANZU;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.GONE );
		}

		m_vTableCurrent	= m_vTableManzu;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.VISIBLE );
		}
	}

	/** 筒子。 */
	void
	changePinzu()
	{
		m_typeHai	= HaiInfo.Type.PINZU;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.GONE );
		}

		m_vTableCurrent	= m_vTablePinzu;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.VISIBLE );
		}
	}

	/** 索子。 */
	void
	changeSouzu()
	{
		m_typeHai	= HaiInfo.Type.SOUZU;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.GONE );
		}

		m_vTableCurrent	= m_vTableSouzu;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.VISIBLE );
		}
	}

	/** 字牌。 */
	void
	changeJi()
	{
		m_typeHai	= HaiInfo.Type.JI;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.GONE );
		}

		m_vTableCurrent	= m_vTableJi;

		if ( m_vTableCurrent != null )
		{
			m_vTableCurrent.setVisibility( View.VISIBLE );
		}
	}

	@Override
	public boolean
	onKeyDown(
		int			p_keyCode,
		KeyEvent	p_event
	)
	{
		boolean	bResult	= true;

		// Keys handled here return true and are consumed; any other key goes to the superclass,
		// and its result is returned.
		switch( p_keyCode )
		{
			default:
				bResult	= super.onKeyDown( p_keyCode, p_event );
				break;

			// The search key opens the wait calculation, the same as the menu item.
			case KeyEvent.KEYCODE_SEARCH:
				calcMati();
				break;


			// 牌を選択。
			case KeyEvent.KEYCODE_1:
				// Digit keys 1..9 become indexes 0..8 in the current m_typeHai, so in honor mode
				// keys 8 and 9 are ignored by onClick_HaiJi.
				onClick_Hai( 0 );
				break;
			case KeyEvent.KEYCODE_2:
				onClick_Hai( 1 );
				break;
			case KeyEvent.KEYCODE_3:
				onClick_Hai( 2 );
				break;
			case KeyEvent.KEYCODE_4:
				onClick_Hai( 3 );
				break;
			case KeyEvent.KEYCODE_5:
				onClick_Hai( 4 );
				break;
			case KeyEvent.KEYCODE_6:
				onClick_Hai( 5 );
				break;
			case KeyEvent.KEYCODE_7:
				onClick_Hai( 6 );
				break;
			case KeyEvent.KEYCODE_8:
				onClick_Hai( 7 );
				break;
			case KeyEvent.KEYCODE_9:
				onClick_Hai( 8 );
				break;

			// 牌種類変更。
			case KeyEvent.KEYCODE_M:
				// In portrait the visible table follows the key. Otherwise only m_typeHai changes:
				// this affects digit keys alone and leaves m_vTableCurrent and the message
				// untouched.
				if ( m_bPortrait )
				{
					changeManzu();
					updateMessage();
				}
				else
				{
					m_typeHai	= HaiInfo.Type.MANZU;
				}
				break;
			case KeyEvent.KEYCODE_P:
				if ( m_bPortrait )
				{
					changePinzu();
					updateMessage();
				}
				else
				{
					m_typeHai	= HaiInfo.Type.PINZU;
				}
				break;
			case KeyEvent.KEYCODE_S:
				if ( m_bPortrait )
				{
					changeSouzu();
					updateMessage();
				}
				else
				{
					m_typeHai	= HaiInfo.Type.SOUZU;
				}
				break;
			case KeyEvent.KEYCODE_J:
				if ( m_bPortrait )
				{
					changeJi();
					updateMessage();
				}
				else
				{
					m_typeHai	= HaiInfo.Type.JI;
				}
				break;

			// 暗牌<>明牌<>アガリ、変更。
			case KeyEvent.KEYCODE_SHIFT_RIGHT:
			{
				// Right shift cycles concealed, open, winning and back to concealed; left shift
				// walks the same cycle backwards.
				switch ( m_statePai )
				{
					default:
						throw new AssertionError();

					case Anpai:
						selectPaiState( PaiState.Minpai );
						updateMessage();
						break;

					case Minpai:
						selectPaiState( PaiState.Agari );
						updateMessage();
						break;

					case Agari:
						selectPaiState( PaiState.Anpai );
						updateMessage();
						break;
				}
				break;
			}
			case KeyEvent.KEYCODE_SHIFT_LEFT:
			{
				switch ( m_statePai )
				{
					default:
						throw new AssertionError();

					case Anpai:
						selectPaiState( PaiState.Agari );
						updateMessage();
						break;

					case Minpai:
						selectPaiState( PaiState.Anpai );
						updateMessage();
						break;

					case Agari:
						selectPaiState( PaiState.Minpai );
						updateMessage();
						break;
				}
				break;
			}

			// Same removal path as the cancel button.
			case KeyEvent.KEYCODE_DEL:
				// 取消。
				// BackSpace。
				delHai();
				break;
		}

		return bResult;
	}

	void
	onClick_Hai(
		int	p_i
	)
	{
		// Routes by m_typeHai, so digit input follows the suit last set by a swipe, a key, a
		// restore or the initial manzu choice.
		switch ( m_typeHai )
		{
			default:
				throw new AssertionError();

			case	MANZU:
				onClick_HaiManzu( p_i );
				break;

			case	PINZU:
				onClick_HaiPinzu( p_i );
				break;

			case	SOUZU:
				onClick_HaiSouzu( p_i );
				break;

			case	JI:
				onClick_HaiJi( p_i );
				break;
		}
	}
}
