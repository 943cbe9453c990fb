/*
 * Unit tests of the scoring rules, run on SelectedHai, SeparateAgariHai, Yaku and PointTable
 * directly, without the screens. hand builds a SelectedHai the way Main would. best takes the top
 * result of ResultActivity.getArrayListData, and types and fu read out a hand's splits and a
 * yaku's fu. They also cover fu rounding, the point table's fu buckets and limits, and reading
 * splits and yaku back from JSON, including in a fresh class loader.
 */
package com.velnelor.android.MahjongCalcAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import VelneLor.MahjongCalc4Ad.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that scoring rests on: splitting a hand, yaku and fu, rounding and the point tables. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest
{
	/**
	 * Tiles are named by their drawable ids, since HaiInfo is built from those ids.
	 */
	static final int	M1 = R.drawable.man1, M2 = R.drawable.man2, M3 = R.drawable.man3, M4 = R.drawable.man4,
		M5 = R.drawable.man5, M6 = R.drawable.man6, M7 = R.drawable.man7, M8 = R.drawable.man8, M9 = R.drawable.man9,
		P1 = R.drawable.pin1, P2 = R.drawable.pin2, P3 = R.drawable.pin3, P4 = R.drawable.pin4, P5 = R.drawable.pin5,
		P6 = R.drawable.pin6, P9 = R.drawable.pin9, S1 = R.drawable.sou1, S2 = R.drawable.sou2, S3 = R.drawable.sou3,
		S4 = R.drawable.sou4, S5 = R.drawable.sou5, S6 = R.drawable.sou6, S9 = R.drawable.sou9, TON = R.drawable.ton,
		NAN = R.drawable.nan, SHA = R.drawable.sha, PEI = R.drawable.pei, HAKU = R.drawable.haku,
		HATU = R.drawable.hatu, CHUN = R.drawable.tyun;

	/** A hand as Main builds it: concealed tiles, then the winning tile last; the given ids are called (明牌). */
	static SelectedHai hand( AgariType agari, int[] open, int... ids )
	{
		// Only open.length is used: the first open.length tiles are marked OPEN whatever ids open
		// holds, and the rest, except the last, are CLOSE.
		SelectedHai	selected = new SelectedHai();
		for (int i = 0; i < ids.length; i++)
		{
			HaiInfo	hai = new HaiInfo(ids[i]);
			boolean	bAgari = i == ids.length - 1;
			// The last tile is the winning tile. It has no open or closed state of its own.
			hai.m_agari = bAgari ? HaiInfo.Agari.YES : HaiInfo.Agari.NO;
			hai.m_state = bAgari ? HaiInfo.State.NONE : (i < open.length ? HaiInfo.State.OPEN : HaiInfo.State.CLOSE);
			selected.add(hai);
		}
		selected.setAgari(agari);
		return	selected;
	}

	static SelectedHai hand( AgariType agari, int... ids )
	{
		return	hand(agari, new int[0], ids);
	}

	/** The best-scoring yaku of the hand, as ResultActivity orders them. */
	static Yaku best( SelectedHai selected, KazeType ba, KazeType ji )
	{
		selected.m_kazeBa = ba;
		selected.m_kazeJi = ji;
		// ResultActivity is created with new and never started; only its list-building method is
		// used. Index 0 is taken as the highest-scoring reading, and an empty list would throw.
		return	new ResultActivity().getArrayListData(selected).get(0).m_yaku;
	}

	static Yaku best( SelectedHai selected )
	{
		return	best(selected, KazeType.NONE, KazeType.NONE);
	}

	static List<SeparateAgariHai.Type> types( SelectedHai selected )
	{
		List<SeparateAgariHai.Type>	list = new ArrayList<SeparateAgariHai.Type>();
		for (SeparateAgariHai sep : selected.getSeparateAgariHai())
		{
			list.add(sep.m_type);
		}
		return	list;
	}

	static int fu( Yaku yaku )
	{
		return	yaku.getPoint().m_hu;
	}

	@Test
	public void aHandSplitsIntoEveryShapeItFits()
	{
		// 111222333萬 can be three triplets or three equal runs.
		SelectedHai	triple = hand(AgariType.RON, M1, M1, M1, M2, M2, M2, M3, M3, M3, P4, P5, P6, S9, S9);
		// One split as three triplets and one as three identical runs, so the hand has two
		// readings.
		assertEquals(2, triple.getSeparateAgariHai().size());
		// 223344萬 5566筒 77索 11索 is both seven pairs and a standard hand (二盃口).
		assertEquals(Arrays.asList(SeparateAgariHai.Type.TITOITU, SeparateAgariHai.Type.SUMENTUIJANTOU),
			types(hand(AgariType.TUMO, M2, M2, M3, M3, M4, M4, P5, P5, P6, P6, S1, S1, P4, P4)));
		assertEquals(Arrays.asList(SeparateAgariHai.Type.KOKUSIMUSOU),
			types(hand(AgariType.TUMO, M1, M9, P1, P9, S1, S9, TON, NAN, SHA, PEI, HAKU, HATU, CHUN, CHUN)));
		// Four 5萬 in 15 tiles: a quad.
		SeparateAgariHai	kan = hand(AgariType.TUMO, M5, M5, M5, M5, M1, M2, M3, P4, P5, P6, S9, S9, S2, S3, S4)
			.getSeparateAgariHai().get(0);
		boolean	bKantu = false;
		// The quad can sit in any group of the split, so every group is checked.
		for (HaiList list : kan.m_data)
		{
			bKantu |= list.m_type == HaiList.Type.KANTU;
		}
		assertTrue(bKantu);
		// No split, and a count that cannot win.
		assertNull(hand(AgariType.TUMO, M1, M1, M2, M4, M6, M8, P1, P3, P5, P5, S2, S4, S6, S6).getSeparateAgariHai());
		assertNull(hand(AgariType.TUMO, M1, M2, M3, P4, P5, P6, S9, S9, S2, S3, S4, P1, P1).getSeparateAgariHai());
	}

	@Test
	public void pinfuAndTheWaitDecideTheFu()
	{
		// 平和: ron 30 fu, tsumo 20 fu with no tsumo fu.
		int[]	pinfu = { M1, M2, M3, P4, P5, P6, S4, S5, S6, M6, M7, P9, P9, M8 };
		// The man6, man7 with man8 is an open-ended wait and the pair is pin9, so nothing breaks
		// pinfu.
		Yaku	ron = best(hand(AgariType.RON, pinfu));
		assertTrue(ron.m_listHan.contains(Yaku.Han.PINHU));
		assertEquals(30, fu(ron));
		Yaku	tumo = best(hand(AgariType.TUMO, pinfu));
		assertEquals(Arrays.asList(Yaku.Han.MENZEN_TUMO, Yaku.Han.PINHU), tumo.m_listHan);
		// Pinfu by tsumo stays at 20 fu: the 2 tsumo fu are not added.
		assertEquals(20, fu(tumo));
		// The same shape with a call: no pinfu, no menzen ron fu, but the open pinfu fu.
		Yaku	open = best(hand(AgariType.RON, new int[] { M1, M2, M3 }, pinfu));
		assertEquals(Arrays.asList(Yaku.Hu.BASE, Yaku.Hu.KUI_PINHU), open.m_listHu);
		assertEquals(Arrays.asList(Yaku.Han.NASI), open.m_listHan);
		// Won by tsumo, that open shape is no pinfu and keeps the tsumo fu: 22 fu, rounded to 30.
		Yaku	openTumo = best(hand(AgariType.TUMO, new int[] { M1, M2, M3 }, pinfu));
		assertEquals(Arrays.asList(Yaku.Hu.BASE, Yaku.Hu.TUMO), openTumo.m_listHu);
		// Base 20 plus tsumo 2 is 22 fu, which rounds up to 30.
		assertEquals(30, fu(openTumo));
		// Kanchan and penchan waits add 2 fu; a dragon pair adds 2 fu.
		assertTrue(best(hand(AgariType.RON, M1, M3, P4, P5, P6, S4, S5, S6, M6, M7, M8, P9, P9, M2)).m_listHu.contains(Yaku.Hu.KANCHAN_TEN));
		assertTrue(best(hand(AgariType.RON, M1, M2, P4, P5, P6, S4, S5, S6, M6, M7, M8, P9, P9, M3)).m_listHu.contains(Yaku.Hu.PENCHAN_TEN));
		Yaku	dragonPair = best(hand(AgariType.RON, M2, M3, P4, P5, P6, S4, S5, S6, M6, M7, M8, HAKU, HAKU, M4));
		assertTrue(dragonPair.m_listHu.contains(Yaku.Hu.YAKU_ATAMA));
		assertTrue(!dragonPair.m_listHan.contains(Yaku.Han.PINHU));
	}

	@Test
	public void handsScoreTheirYakuAndAYakumanSkipsTheFu()
	{
		// The leading man234 is called, so all-simples scores as the open form KUI_TANYAO, and
		// nothing else applies.
		Yaku	tanyao = best(hand(AgariType.RON, new int[] { M2, M3, M4 }, M2, M3, M4, P4, P5, P6, S4, S5, S6, M6, M7, P5, P5, M8));
		assertEquals(Arrays.asList(Yaku.Han.KUI_TANYAO), tanyao.m_listHan);
		Yaku	sanshoku = best(hand(AgariType.RON, M1, M2, M3, P1, P2, P3, S1, S2, S3, M6, M7, P9, P9, M8));
		assertTrue(sanshoku.m_listHan.contains(Yaku.Han.SANSYOKU));
		Yaku	ittuu = best(hand(AgariType.RON, M1, M2, M3, M4, M5, M6, M7, M8, M9, S4, S5, P9, P9, S6));
		assertTrue(ittuu.m_listHan.contains(Yaku.Han.ITTUU));
		Yaku	honitu = best(hand(AgariType.RON, M1, M2, M3, M4, M5, M6, HAKU, HAKU, HAKU, M7, M8, NAN, NAN, M9));
		// One suit plus honours, a haku triplet and man1 through man9 give half flush, yakuhai and
		// the straight together.
		assertTrue(honitu.m_listHan.containsAll(Arrays.asList(Yaku.Han.HONITU, Yaku.Han.YAKUHAI, Yaku.Han.ITTUU)));
		// Three dragons with a dragon pair is 小三元, with all three triplets 大三元 (役満, no fu).
		Yaku	syousan = best(hand(AgariType.RON, HAKU, HAKU, HAKU, HATU, HATU, HATU, M1, M2, M3, P4, P5, P6, CHUN, CHUN));
		assertTrue(syousan.m_listHan.contains(Yaku.Han.SYOUSAN));
		Yaku	daisan = best(hand(AgariType.RON, HAKU, HAKU, HAKU, HATU, HATU, HATU, CHUN, CHUN, CHUN, P4, P5, S1, S1, P6));
		assertEquals(Arrays.asList(Yaku.Han.DAISAN), daisan.m_listHan);
		assertTrue(daisan.m_listHu.isEmpty());
		// A yakuman clears the fu list and counts 1 in m_yakuman.
		assertEquals(1, daisan.getPoint().m_yakuman);
		// Four concealed triplets by tsumo are 四暗刻; won by ron on the fourth they are not.
		int[]	anko = { M1, M1, M1, P3, P3, P3, S5, S5, S5, M9, M9, P6, P6, M9 };
		assertEquals(Arrays.asList(Yaku.Han.SUANKO), best(hand(AgariType.TUMO, anko)).m_listHan);
		// Won by ron, the man9 triplet completed by the discard no longer counts as concealed.
		// That leaves three concealed triplets plus all-triplets.
		assertTrue(best(hand(AgariType.RON, anko)).m_listHan.containsAll(Arrays.asList(Yaku.Han.TOITOI, Yaku.Han.SANANKO)));
		// Seven pairs: 25 fu, and 清老頭 as a yakuman.
		Yaku	titoitu = best(hand(AgariType.RON, M2, M2, M5, M5, P3, P3, P6, P6, S2, S2, TON, TON, HAKU, HAKU));
		// Seven pairs is a flat 25 fu and is not rounded up to 30.
		assertEquals(25, fu(titoitu));
		assertEquals(Arrays.asList(Yaku.Han.TITOITU), titoitu.m_listHan);
	}

	@Test
	public void aWindTripletCountsOnceWhenOnlyTheSeatWindMatches()
	{
		// Round nan, seat ton: the ton triplet scores yakuhai once, not twice.
		SelectedHai	selected = hand(AgariType.RON, TON, TON, TON, M1, M2, M3, M4, M5, M6, P2, P3, S5, S5, P4);
		assertEquals(Arrays.asList(Yaku.Han.YAKUHAI), best(selected, KazeType.NAN, KazeType.TON).m_listHan);
	}

	static Yaku yaku( Yaku.Hu... hus )
	{
		Yaku	yaku = new Yaku();
		yaku.m_listHu.addAll(Arrays.asList(hus));
		return	yaku;
	}

	@Test
	public void fuRoundsUpToTensButNotForSevenPairs()
	{
		assertEquals(30, fu(yaku(Yaku.Hu.BASE, Yaku.Hu.TUMO)));
		// 20 base, 10 for a concealed ron and 8 for a concealed terminal or honour triplet make
		// 38, which rounds up to 40.
		assertEquals(40, fu(yaku(Yaku.Hu.BASE, Yaku.Hu.MENZEN_RON, Yaku.Hu.YAOCHU_ANKO)));
		assertEquals(30, fu(yaku(Yaku.Hu.BASE, Yaku.Hu.MENZEN_RON)));
		assertEquals(25, fu(yaku(Yaku.Hu.TITOITU)));
		Yaku	yaku = yaku(Yaku.Hu.BASE);
		// KOKUSI and CHINRO are each a yakuman, so m_yakuman is 2. TINITU adds its 6 han to m_han
		// instead.
		yaku.m_listHan.addAll(Arrays.asList(Yaku.Han.KOKUSI, Yaku.Han.TINITU, Yaku.Han.CHINRO));
		assertEquals(2, yaku.getPoint().m_yakuman);
		assertEquals(6, yaku.getPoint().m_han);
	}

	static String table( int fu, int yakuman )
	{
		// getPoint fills a Point, and then its fu and yakuman are overwritten so PointTable can be
		// tested at any value.
		Yaku.Point	point = new Yaku().getPoint();
		point.m_hu = fu;
		point.m_yakuman = yakuman;
		return	PointTable.getHtml(point);
	}

	@Test
	public void thePointTableBucketsTheFuUpwardAndStopsPast140()
	{
		assertTrue(table(20, 0).contains("-<br />(400,700)"));
		// At 25 fu the ron price is shown, and the tsumo split is a dash.
		assertTrue(table(25, 0).contains("<td>1600<br />(-)</td>"));
		// 26 fu is not a row of its own and uses the 30-fu prices, so fu are bucketed upward.
		assertTrue(table(26, 0).contains("<td>1000<br />(300,500)</td>"));
		assertTrue(table(40, 0).contains("<td>1300<br />(400,700)</td>"));
		assertTrue(table(110, 0).contains("<td>3600<br />(-)</td>"));
		assertTrue(table(140, 0).contains("2,3,4,5飜"));
		assertTrue(table(140, 0).contains("跳満"));
		// With a yakuman count of 1, the table is the yakuman one and has no ordinary limit rows.
		assertTrue(table(30, 1).contains("ダブル役満"));
		assertTrue(!table(30, 1).contains("跳満"));
		try
		{
			table(150, 0);
			fail();
		}
		catch (AssertionError e)
		{
			// No table past 140 fu.
		}
	}

	@Test
	public void aSplitWrittenAsJsonReadsBackWithTheSameYaku() throws Exception
	{
		SeparateAgariHai	sep = hand(AgariType.TUMO, M2, M2, M5, M5, P3, P3, P6, P6, S2, S2, TON, TON, HAKU, HAKU)
			.getSeparateAgariHai().get(0);
		StringBuilder	sb = new StringBuilder("{ \"hai\" :\n");
		// The caller writes the outer braces and key around what appendJson writes, so the result
		// is a complete JSON object.
		sep.appendJson(sb, "");
		sb.append("}");
		SeparateAgariHai	read = new SeparateAgariHai(new JSONObject(sb.toString()));
		// The type is copied from the original split before the comparison, so only the tile
		// groups come from the JSON.
		read.m_type = sep.m_type;
		assertEquals(sep.getYaku(AgariType.TUMO, KazeType.NONE, KazeType.NONE).m_listHan,
			read.getYaku(AgariType.TUMO, KazeType.NONE, KazeType.NONE).m_listHan);
		// The winning tile's flag survives the round trip, at the position where it was written.
		assertEquals(HaiInfo.Agari.YES, read.m_data.get(0).m_list.get(1).m_agari);

		Yaku	yaku = new Yaku(new JSONObject("{ \"hu\" : [\"七対子（チートイ)\"], \"han\" : [\"七対子(チートイ)\", \"門前清自摸和(ツモ)\"] }"));
		assertEquals(Arrays.asList(Yaku.Han.TITOITU, Yaku.Han.MENZEN_TUMO), yaku.m_listHan);
		// The fu come from the hu list read from JSON, here seven pairs for 25.
		assertEquals(25, fu(yaku));

		// The first Yaku read in a new process, before Hu or Han was used: the app's classes in a fresh class loader.
		URL	json = ((JarURLConnection)ClassLoader.getSystemResource("org/json/JSONObject.class").openConnection()).getJarFileURL();
		// The platform class loader as parent means Yaku and its Hu and Han enums are loaded and
		// initialised anew. The JSON read is then the first use of those enums, as in a new
		// process.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL(), json },
			ClassLoader.getPlatformClassLoader()))
		{
			Class<?>	jsonClass = loader.loadClass("org.json.JSONObject");
			Object	first = loader.loadClass(Yaku.class.getName()).getConstructor(jsonClass).newInstance(jsonClass
				.getConstructor(String.class).newInstance("{ \"hu\" : [\"副底(フーテイ)\"], \"han\" : [\"平和(ピンフ)\"] }"));
			// The fields are read by reflection, because the class from this loader is not the
			// test's Yaku type.
			assertEquals("[BASE]", first.getClass().getField("m_listHu").get(first).toString());
			assertEquals("[PINHU]", first.getClass().getField("m_listHan").get(first).toString());
		}
	}
}
