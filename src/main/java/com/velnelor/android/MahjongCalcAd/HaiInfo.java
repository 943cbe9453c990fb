/*
 * Models one mahjong tile, keyed by its drawable resource id, with suit, rank, open or closed
 * state and a flag for the winning tile. A tile can be built from rank and suit, from a drawable
 * id, from a JSON object that names the tile, or from a Parcel. The id-based setData works out
 * suit and rank. The JSON constructor turns the tile's name into an id through HaiInfoTable.
 * appendJson writes the same "name" and "state" layout that the JSON constructor reads. The query
 * and HTML methods all work by comparing m_id with fixed drawable ids, and an unrecognised id or
 * state string raises AssertionError.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HaiInfo implements Parcelable
{
	static public enum Type
	{
		MANZU,
		PINZU,
		SOUZU,
		JI,
	}

	static public enum State
	{
		OPEN,
		CLOSE,
		NONE,
	}

	static public enum Agari
	{
		YES,
		NO,
	}

	/**
	 * Drawable resource id, which is also the tile's identity: compare orders by it and HaiKind
	 * groups tiles by it.
	 */
	public int m_id;
	public Type m_type;
	/**
	 * Rank from 1 to 9 for suited tiles; setData(int) leaves it untouched for honour tiles.
	 */
	public int m_num;
	/**
	 * Stays null until the JSON constructor or the Parcel constructor sets it; appendJson leaves
	 * out the whole "state" key while it is null.
	 */
	public State m_state;
	public Agari m_agari;

	/**
	 * Leaves every field at its default: m_id is 0 and the enums are null, so writeToParcel cannot
	 * be used until they are set.
	 */
	public HaiInfo()
	{
	}

	HaiInfo( int num, Type type )
	{
		setData( num, type );
	}

	/**
	 * Here num is the rank, not a drawable id. A rank outside 1 to 9 leaves m_id untouched, which
	 * is 0 on a fresh object. Honour tiles cannot be built this way. m_state and m_agari are left
	 * as they were.
	 */
	void setData( int num, Type type )
	{
		m_num = num;
		m_type = type;
		switch( m_type )
		{
		case MANZU:
			switch( num )
			{
			case 1:		m_id = R.drawable.man1;		break;
			case 2:		m_id = R.drawable.man2;		break;
			case 3:		m_id = R.drawable.man3;		break;
			case 4:		m_id = R.drawable.man4;		break;
			case 5:		m_id = R.drawable.man5;		break;
			case 6:		m_id = R.drawable.man6;		break;
			case 7:		m_id = R.drawable.man7;		break;
			case 8:		m_id = R.drawable.man8;		break;
			case 9:		m_id = R.drawable.man9;		break;
			default:
				break;
			}
			break;
		case SOUZU:
			switch( num )
			{
			case 1:		m_id = R.drawable.sou1;		break;
			case 2:		m_id = R.drawable.sou2;		break;
			case 3:		m_id = R.drawable.sou3;		break;
			case 4:		m_id = R.drawable.sou4;		break;
			case 5:		m_id = R.drawable.sou5;		break;
			case 6:		m_id = R.drawable.sou6;		break;
			case 7:		m_id = R.drawable.sou7;		break;
			case 8:		m_id = R.drawable.sou8;		break;
			case 9:		m_id = R.drawable.sou9;		break;
			default:
				break;
			}
			break;
		case PINZU:
			switch( num )
			{
			case 1:		m_id = R.drawable.pin1;		break;
			case 2:		m_id = R.drawable.pin2;		break;
			case 3:		m_id = R.drawable.pin3;		break;
			case 4:		m_id = R.drawable.pin4;		break;
			case 5:		m_id = R.drawable.pin5;		break;
			case 6:		m_id = R.drawable.pin6;		break;
			case 7:		m_id = R.drawable.pin7;		break;
			case 8:		m_id = R.drawable.pin8;		break;
			case 9:		m_id = R.drawable.pin9;		break;
			default:
				break;
			}
			break;
		case JI:
		default:
			throw new AssertionError();
		}
	}

	HaiInfo( int id )
	{
		setData( id );
	}

	/**
	 * Reverse of the rank mapping. It stores m_id first and then compares it with each suit's
	 * drawables to fill type and rank. The seven honour ids get Type.JI and keep the previous
	 * m_num. Any other id, ura included, raises AssertionError, and by then m_id has already been
	 * overwritten.
	 */
	void setData( int id )
	{
		m_id = id;
		if( id == R.drawable.man1 )
		{
			m_type = Type.MANZU;
			m_num = 1;
		}
		else if( id == R.drawable.man2 )
		{
			m_type = Type.MANZU;
			m_num = 2;
		}
		else if( id == R.drawable.man3 )
		{
			m_type = Type.MANZU;
			m_num = 3;
		}
		else if( id == R.drawable.man4 )
		{
			m_type = Type.MANZU;
			m_num = 4;
		}
		else if( id == R.drawable.man5 )
		{
			m_type = Type.MANZU;
			m_num = 5;
		}
		else if( id == R.drawable.man6 )
		{
			m_type = Type.MANZU;
			m_num = 6;
		}
		else if( id == R.drawable.man7 )
		{
			m_type = Type.MANZU;
			m_num = 7;
		}
		else if( id == R.drawable.man8 )
		{
			m_type = Type.MANZU;
			m_num = 8;
		}
		else if( id == R.drawable.man9 )
		{
			m_type = Type.MANZU;
			m_num = 9;
		}
		else if( id == R.drawable.sou1 )
		{
			m_type = Type.SOUZU;
			m_num = 1;
		}
		else if( id == R.drawable.sou2 )
		{
			m_type = Type.SOUZU;
			m_num = 2;
		}
		else if( id == R.drawable.sou3 )
		{
			m_type = Type.SOUZU;
			m_num = 3;
		}
		else if( id == R.drawable.sou4 )
		{
			m_type = Type.SOUZU;
			m_num = 4;
		}
		else if( id == R.drawable.sou5 )
		{
			m_type = Type.SOUZU;
			m_num = 5;
		}
		else if( id == R.drawable.sou6 )
		{
			m_type = Type.SOUZU;
			m_num = 6;
		}
		else if( id == R.drawable.sou7 )
		{
			m_type = Type.SOUZU;
			m_num = 7;
		}
		else if( id == R.drawable.sou8 )
		{
			m_type = Type.SOUZU;
			m_num = 8;
		}
		else if( id == R.drawable.sou9 )
		{
			m_type = Type.SOUZU;
			m_num = 9;
		}
		else if( id == R.drawable.pin1 )
		{
			m_type = Type.PINZU;
			m_num = 1;
		}
		else if( id == R.drawable.pin2 )
		{
			m_type = Type.PINZU;
			m_num = 2;
		}
		else if( id == R.drawable.pin3 )
		{
			m_type = Type.PINZU;
			m_num = 3;
		}
		else if( id == R.drawable.pin4 )
		{
			m_type = Type.PINZU;
			m_num = 4;
		}
		else if( id == R.drawable.pin5 )
		{
			m_type = Type.PINZU;
			m_num = 5;
		}
		else if( id == R.drawable.pin6 )
		{
			m_type = Type.PINZU;
			m_num = 6;
		}
		else if( id == R.drawable.pin7 )
		{
			m_type = Type.PINZU;
			m_num = 7;
		}
		else if( id == R.drawable.pin8 )
		{
			m_type = Type.PINZU;
			m_num = 8;
		}
		else if( id == R.drawable.pin9 )
		{
			m_type = Type.PINZU;
			m_num = 9;
		}
		else if( id == R.drawable.haku )
		{
			m_type = Type.JI;
		}
		else if( id == R.drawable.hatu )
		{
			m_type = Type.JI;
		}
		else if( id == R.drawable.tyun )
		{
			m_type = Type.JI;
		}
		else if( id == R.drawable.ton )
		{
			m_type = Type.JI;
		}
		else if( id == R.drawable.nan )
		{
			m_type = Type.JI;
		}
		else if( id == R.drawable.sha )
		{
			m_type = Type.JI;
		}
		else if( id == R.drawable.pei )
		{
			m_type = Type.JI;
		}
		else
		{
			throw new AssertionError();
		}
	}

	/**
	 * Expects an object such as {"name":"5萬","state":["open","agari"]}. The name becomes a
	 * drawable id through HaiInfoTable, and each string in the state array sets either the state
	 * or the winning flag.
	 */
	public HaiInfo( JSONObject jsonData )
	{
		String str;
		try
		{
			str = jsonData.getString( "name" );
		}
		catch( JSONException e )
		{
			throw new AssertionError();
		}
		int id = HaiInfoTable.getId( str );
		setData( id );
		JSONArray jsonArray;
		try
		{
			jsonArray = jsonData.getJSONArray( "state" );
		}
		catch( JSONException e )
		{
			throw new AssertionError();
		}

		// Defaults to NO before the scan, so the flag becomes YES only when "agari" appears in the
		// array.
		m_agari = Agari.NO;
		int num = jsonArray.length();
		for( int i = 0; i < num; ++i )
		{
			try
			{
				str = jsonArray.getString( i );
			}
			catch( JSONException e )
			{
				throw new AssertionError();
			}

			// A later state word overwrites an earlier one, so ["close","open"] ends as OPEN.
			if( str.equals( "close" ) )
			{
				m_state = State.CLOSE;
			}
			else if( str.equals( "open" ) )
			{
				m_state = State.OPEN;
			}
			else if( str.equals( "none" ) )
			{
				m_state = State.NONE;
			}
			else if( str.equals( "agari" ) )
			{
				m_agari = Agari.YES;
			}
			else
			{
				throw new AssertionError();
			}
		}

		// An empty array, or one holding only "agari", leaves m_state null, and that is rejected
		// here.
		if( m_state == null )
		{
			throw new AssertionError();
		}

		if( m_agari == null )
		{
			throw new AssertionError();
		}
	}

	/**
	 * True for the 1 and 9 of each suit and for all seven honour tiles, 13 ids in all: the same
	 * set that getYaochuuIds returns.
	 */
	boolean isYaochuuHai()
	{
		return ( m_id == R.drawable.man1 ) ||
			   ( m_id == R.drawable.man9 ) ||
			   ( m_id == R.drawable.pin1 ) ||
			   ( m_id == R.drawable.pin9 ) ||
			   ( m_id == R.drawable.sou1 ) ||
			   ( m_id == R.drawable.sou9 ) ||
			   ( m_id == R.drawable.ton ) ||
			   ( m_id == R.drawable.nan ) ||
			   ( m_id == R.drawable.sha ) ||
			   ( m_id == R.drawable.pei ) ||
			   ( m_id == R.drawable.haku ) ||
			   ( m_id == R.drawable.hatu ) ||
			   ( m_id == R.drawable.tyun );
	}

	/**
	 * Returns 0, 1 or 2. A haku, hatu or tyun tile counts once. Any other honour tile counts once
	 * for matching yakuHaiBa.m_id and once more for matching yakuHaiJi.m_id, so a tile equal to
	 * both scores 2. Suited tiles always give 0, and a null argument is skipped.
	 */
	int countYakuHai( KazeType yakuHaiBa, KazeType yakuHaiJi )
	{
		int count = 0;
		if( m_type == Type.JI )
		{
			if( ( m_id == R.drawable.haku ) ||
				( m_id == R.drawable.hatu ) ||
				( m_id == R.drawable.tyun ) )
			{
				++count;
			}
			else
			{
				if( yakuHaiBa != null )
				{
					if( m_id == yakuHaiBa.m_id )
					{
						++count;
					}
				}
				if( yakuHaiJi != null )
				{
					if( m_id == yakuHaiJi.m_id )
					{
						++count;
					}
				}
			}
		}
		return count;
	}

	/**
	 * True only for the ton, nan, sha and pei ids.
	 */
	boolean isKazeHai()
	{
		return ( m_id == R.drawable.ton ) ||
			   ( m_id == R.drawable.nan ) ||
			   ( m_id == R.drawable.sha ) ||
			   ( m_id == R.drawable.pei );
	}

	/**
	 * Builds an img tag whose file name is the tile name with a "y" prefix, e.g. man3 gives <img
	 * src="yman3.gif">. The ura id maps to yura.gif, and any other id throws.
	 */
	String getHtmlYoko()
	{
		String html = "<img src=\"";
		if( m_id == R.drawable.man1 )
		{
			html += "yman1";
		}
		else if( m_id == R.drawable.man2 )
		{
			html += "yman2";
		}
		else if( m_id == R.drawable.man3 )
		{
			html += "yman3";
		}
		else if( m_id == R.drawable.man4 )
		{
			html += "yman4";
		}
		else if( m_id == R.drawable.man5 )
		{
			html += "yman5";
		}
		else if( m_id == R.drawable.man6 )
		{
			html += "yman6";
		}
		else if( m_id == R.drawable.man7 )
		{
			html += "yman7";
		}
		else if( m_id == R.drawable.man8 )
		{
			html += "yman8";
		}
		else if( m_id == R.drawable.man9 )
		{
			html += "yman9";
		}
		else if( m_id == R.drawable.pin1 )
		{
			html += "ypin1";
		}
		else if( m_id == R.drawable.pin2 )
		{
			html += "ypin2";
		}
		else if( m_id == R.drawable.pin3 )
		{
			html += "ypin3";
		}
		else if( m_id == R.drawable.pin4 )
		{
			html += "ypin4";
		}
		else if( m_id == R.drawable.pin5 )
		{
			html += "ypin5";
		}
		else if( m_id == R.drawable.pin6 )
		{
			html += "ypin6";
		}
		else if( m_id == R.drawable.pin7 )
		{
			html += "ypin7";
		}
		else if( m_id == R.drawable.pin8 )
		{
			html += "ypin8";
		}
		else if( m_id == R.drawable.pin9 )
		{
			html += "ypin9";
		}
		else if( m_id == R.drawable.sou1 )
		{
			html += "ysou1";
		}
		else if( m_id == R.drawable.sou2 )
		{
			html += "ysou2";
		}
		else if( m_id == R.drawable.sou3 )
		{
			html += "ysou3";
		}
		else if( m_id == R.drawable.sou4 )
		{
			html += "ysou4";
		}
		else if( m_id == R.drawable.sou5 )
		{
			html += "ysou5";
		}
		else if( m_id == R.drawable.sou6 )
		{
			html += "ysou6";
		}
		else if( m_id == R.drawable.sou7 )
		{
			html += "ysou7";
		}
		else if( m_id == R.drawable.sou8 )
		{
			html += "ysou8";
		}
		else if( m_id == R.drawable.sou9 )
		{
			html += "ysou9";
		}
		else if( m_id == R.drawable.ton )
		{
			html += "yton";
		}
		else if( m_id == R.drawable.nan )
		{
			html += "ynan";
		}
		else if( m_id == R.drawable.sha )
		{
			html += "ysha";
		}
		else if( m_id == R.drawable.pei )
		{
			html += "ypei";
		}
		else if( m_id == R.drawable.haku )
		{
			html += "yhaku";
		}
		else if( m_id == R.drawable.hatu )
		{
			html += "yhatu";
		}
		else if( m_id == R.drawable.tyun )
		{
			html += "ytyun";
		}
		else if( m_id == R.drawable.ura )
		{
			html += "yura";
		}
		else
		{
			throw new AssertionError();
		}
		html += ".gif\">";
		return html;
	}

	/**
	 * Static because the tag never depends on a particular tile.
	 */
	static String getHtmlUra()
	{
		String html = "<img src=\"ura.gif\">";
		return html;
	}

	/**
	 * Uses the same mapping as getHtmlYoko without the prefix and adds bottom padding for the
	 * winning tile, e.g. pin7 with m_agari YES gives <img src="pin7.gif"
	 * style="padding-bottom:5px;">.
	 */
	public String getHtmlTate()
	{
		String html = "<img src=\"";
		if( m_id == R.drawable.man1 )
		{
			html += "man1";
		}
		else if( m_id == R.drawable.man2 )
		{
			html += "man2";
		}
		else if( m_id == R.drawable.man3 )
		{
			html += "man3";
		}
		else if( m_id == R.drawable.man4 )
		{
			html += "man4";
		}
		else if( m_id == R.drawable.man5 )
		{
			html += "man5";
		}
		else if( m_id == R.drawable.man6 )
		{
			html += "man6";
		}
		else if( m_id == R.drawable.man7 )
		{
			html += "man7";
		}
		else if( m_id == R.drawable.man8 )
		{
			html += "man8";
		}
		else if( m_id == R.drawable.man9 )
		{
			html += "man9";
		}
		else if( m_id == R.drawable.pin1 )
		{
			html += "pin1";
		}
		else if( m_id == R.drawable.pin2 )
		{
			html += "pin2";
		}
		else if( m_id == R.drawable.pin3 )
		{
			html += "pin3";
		}
		else if( m_id == R.drawable.pin4 )
		{
			html += "pin4";
		}
		else if( m_id == R.drawable.pin5 )
		{
			html += "pin5";
		}
		else if( m_id == R.drawable.pin6 )
		{
			html += "pin6";
		}
		else if( m_id == R.drawable.pin7 )
		{
			html += "pin7";
		}
		else if( m_id == R.drawable.pin8 )
		{
			html += "pin8";
		}
		else if( m_id == R.drawable.pin9 )
		{
			html += "pin9";
		}
		else if( m_id == R.drawable.sou1 )
		{
			html += "sou1";
		}
		else if( m_id == R.drawable.sou2 )
		{
			html += "sou2";
		}
		else if( m_id == R.drawable.sou3 )
		{
			html += "sou3";
		}
		else if( m_id == R.drawable.sou4 )
		{
			html += "sou4";
		}
		else if( m_id == R.drawable.sou5 )
		{
			html += "sou5";
		}
		else if( m_id == R.drawable.sou6 )
		{
			html += "sou6";
		}
		else if( m_id == R.drawable.sou7 )
		{
			html += "sou7";
		}
		else if( m_id == R.drawable.sou8 )
		{
			html += "sou8";
		}
		else if( m_id == R.drawable.sou9 )
		{
			html += "sou9";
		}
		else if( m_id == R.drawable.ton )
		{
			html += "ton";
		}
		else if( m_id == R.drawable.nan )
		{
			html += "nan";
		}
		else if( m_id == R.drawable.sha )
		{
			html += "sha";
		}
		else if( m_id == R.drawable.pei )
		{
			html += "pei";
		}
		else if( m_id == R.drawable.haku )
		{
			html += "haku";
		}
		else if( m_id == R.drawable.hatu )
		{
			html += "hatu";
		}
		else if( m_id == R.drawable.tyun )
		{
			html += "tyun";
		}
		else if( m_id == R.drawable.ura )
		{
			html += "ura";
		}
		else
		{
			throw new AssertionError();
		}
		html += ".gif\"";
		if( m_agari == Agari.YES )
		{
			html += " style=\"padding-bottom:5px;\"";
		}
		html += ">";
		return html;
	}

	/**
	 * Builds a fresh array on every call, so a caller may change its copy without affecting other
	 * callers. It holds the same 13 ids that isYaochuuHai accepts, in a different order.
	 */
	final static int[] getYaochuuIds()
	{
		final int[] IDS =
		{
			R.drawable.man1,
			R.drawable.man9,
			R.drawable.sou1,
			R.drawable.sou9,
			R.drawable.pin1,
			R.drawable.pin9,
			R.drawable.haku,
			R.drawable.hatu,
			R.drawable.tyun,
			R.drawable.ton,
			R.drawable.nan,
			R.drawable.sha,
			R.drawable.pei,
		};
		return IDS;
	}

	/**
	 * Returns null for an id that is not in HaiInfoTable, such as ura.
	 */
	String getName()
	{
		String name = HaiInfoTable.getName( m_id );
		return name;
	}

	/**
	 * Appends one object with no trailing comma or newline, e.g. { "name" : "東", "state" :
	 * ["open", "agari"]}. When m_state is set, m_agari must be non-null, because the switch below
	 * dereferences it.
	 */
	public void appendJson( StringBuilder sb, String indent )
	{
		sb.append( indent );
		sb.append( "{ \"name\" : \"" );
		String str = getName();
		sb.append( str );
		sb.append( "\"" );
		if( m_state != null )
		{
			sb.append( ", \"state\" : [" );
			switch( m_state )
			{
			case OPEN:
				sb.append( "\"open\"" );
				break;

			case CLOSE:
				sb.append( "\"close\"" );
				break;

			case NONE:
				sb.append( "\"none\"" );
				break;

			default:
				throw new AssertionError();
			}

			switch( m_agari )
			{
			case YES:
				sb.append( ", \"agari\"" );
				break;

			case NO:
				break;

			default:
				throw new AssertionError();
			}

			sb.append( "]" );
		}
		sb.append( "}" );
	}

	/**
	 * Orders by drawable id only and returns -1, 0 or 1; state and the winning flag play no part,
	 * so two tiles with the same id compare as 0.
	 */
	public int compare( HaiInfo hai )
	{
		int ret = 0;
		if( m_id < hai.m_id )
		{
			ret = -1;
		}
		else if( m_id > hai.m_id )
		{
			ret = 1;
		}
		return ret;
	}

	/**
	 * True for hatu and for the 2, 3, 4, 6 and 8 of sou.
	 */
	public boolean isRyoku()
	{
		return ( m_id == R.drawable.hatu ) ||
			   ( m_id == R.drawable.sou2 ) ||
			   ( m_id == R.drawable.sou3 ) ||
			   ( m_id == R.drawable.sou4 ) ||
			   ( m_id == R.drawable.sou6 ) ||
			   ( m_id == R.drawable.sou8 );
	}

	/**
	 * Factory that Parcelable requires; it delegates to the private Parcel constructor.
	 */
	public final static Parcelable.Creator<HaiInfo> CREATOR =
			new Parcelable.Creator<HaiInfo>()
			{
				public HaiInfo createFromParcel( Parcel in )
				{
					return new HaiInfo( in );
				}

				public HaiInfo[] newArray( int size )
				{
					return new HaiInfo[ size ];
				}
			};

	/**
	 * Reads the fields in exactly the order writeToParcel writes them: id, rank, then the names of
	 * the agari, state and type enums. Changing one side means changing the other. valueOf turns
	 * each stored name back into its constant.
	 */
	private HaiInfo( Parcel in )
	{
		m_id = in.readInt();
		m_num = in.readInt();
		String str = in.readString();
		m_agari = Agari.valueOf( str );
		str = in.readString();
		m_state = State.valueOf( str );
		str = in.readString();
		m_type = Type.valueOf( str );
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * Calls name() on all three enums, so m_agari, m_state and m_type must all be non-null first;
	 * a tile that only went through setData still has a null m_state and m_agari.
	 */
	public void writeToParcel( Parcel out, int flags )
	{
		out.writeInt( m_id );
		out.writeInt( m_num );
		String str = m_agari.name();
		out.writeString( str );
		str = m_state.name();
		out.writeString( str );
		str = m_type.name();
		out.writeString( str );
	}
}
