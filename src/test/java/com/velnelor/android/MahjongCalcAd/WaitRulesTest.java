package com.velnelor.android.MahjongCalcAd;

import static com.velnelor.android.MahjongCalcAd.ScoreRulesTest.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/** The wait kinds that SeparateTenpaiHai handles. */
public class WaitRulesTest
{
	/** The winning tiles of 13 tiles, over every split, as the wait screen lists them; the given ids are called (明牌). */
	static Set<String> waits( int[] open, int... ids )
	{
		SelectedHai	selected = new SelectedHai();
		for (int i = 0; i < ids.length; i++)
		{
			HaiInfo	hai = new HaiInfo(ids[i]);
			hai.m_state = i < open.length ? HaiInfo.State.OPEN : HaiInfo.State.CLOSE;
			hai.m_agari = HaiInfo.Agari.NO;
			selected.add(hai);
		}
		Set<String>	names = new TreeSet<String>();
		ArrayList<SeparateTenpaiHai>	seps = selected.getSeparateTenpaiHai();
		for (SeparateTenpaiHai sep : seps == null ? new ArrayList<SeparateTenpaiHai>() : seps)
		{
			ArrayList<HaiInfo>	list = sep.getAgariHai();
			for (HaiInfo hai : list == null ? new ArrayList<HaiInfo>() : list)
			{
				names.add(hai.getName());
			}
		}
		return	names;
	}

	static Set<String> waits( int... ids )
	{
		return	waits(new int[0], ids);
	}

	static Set<String> names( String... names )
	{
		return	new TreeSet<String>(java.util.Arrays.asList(names));
	}

	@Test
	public void eachWaitKindGivesItsWinningTiles()
	{
		// 塔子: 45萬 waits on 3萬 and 6萬; 12萬 only on 3萬.
		assertEquals(names("3萬", "6萬"), waits(M4, M5, P1, P2, P3, P4, P5, P6, S1, S2, S3, S9, S9));
		assertEquals(names("3萬"), waits(M1, M2, P1, P2, P3, P4, P5, P6, S1, S2, S3, S9, S9));
		// A called 123萬 beside a concealed 45萬: the 3萬 is called, yet 45萬 still waits on 3萬 and 6萬.
		assertEquals(names("3萬", "6萬"), waits(new int[] { M1, M2, M3 }, M1, M2, M3, M4, M5, P1, P2, P3, P5, P5, P5, S9, S9));
		// 嵌張: 13萬 waits on 2萬.
		assertEquals(names("2萬"), waits(M1, M3, P1, P2, P3, P4, P5, P6, S1, S2, S3, S9, S9));
		// 単騎 and 対子: 2345索 waits on 2索 and 5索; two pairs wait on either.
		assertEquals(names("2索", "5索"), waits(M1, M2, M3, P4, P5, P6, M7, M8, M9, S2, S3, S4, S5));
		assertEquals(names("1萬", "5索"), waits(M1, M1, P4, P5, P6, S1, S2, S3, S4, S5, S6, S5, S5));
		// 七対子: six pairs wait on the single.
		assertEquals(names("9萬"), waits(M1, M2, P3, M1, M2, P3, S5, TON, S5, TON, HAKU, M9, HAKU));
		// 国士無双: twelve kinds and a pair wait on the missing kind; thirteen kinds (十三不塔) on all of them.
		assertEquals(names("中"), waits(M1, M9, P1, P9, S1, S9, TON, NAN, SHA, PEI, HAKU, HATU, HATU));
		assertEquals(13, waits(M1, M9, P1, P9, S1, S9, TON, NAN, SHA, PEI, HAKU, HATU, CHUN).size());
		// Thirteen kinds that are not all terminals and honours are noten.
		assertEquals(names(), waits(M1, M4, M7, P2, P5, P9, S3, S6, S9, TON, NAN, SHA, PEI));
	}
}
