/*
 * Builds the HTML score tables for the result page. getHtml picks one fixed block of rows, either
 * the yakuman rows or the rows for the point's fu, and wraps it in a three-column table;
 * getHtmlChonbo builds a separate two-column penalty table. All amounts are constant strings and
 * nothing is calculated here, so a rule change means editing the literal rows. Every row of the
 * main table must keep the header order set in getHtmlStart: dealer cell, han cell, non-dealer
 * cell.
 */
package com.velnelor.android.MahjongCalcAd;

public class PointTable {

	/**
	 * Builds a complete table with its own two-column header and no han column, because the
	 * penalty is one flat mangan amount for each side; it does not use getHtmlStart.
	 */
	public static String getHtmlChonbo() {
		String html = "";
		html += "<table class=\"point\">";
		html += "<tr><th>親</th><th>子</th></tr>";
		html += "<tr><td>満貫払い<br />-12000<br />(-4000)</td><td>満貫払い<br />-8000<br />(-2000,-4000)</td></tr>";
		html += getHtmlEnd();
		
		return html;
	}
	
	/**
	 * Only m_yakuman and m_hu are read from the point. The chosen fu block lists every han row for
	 * that fu, so the hand's han count never selects a row.
	 */
	static String getHtml(Yaku.Point point) {
		String html = getHtmlStart();
		
		// A yakuman count of one or more replaces the fu table and skips the haneman rows, so only
		// the yakuman multiples are shown.
		if (1 <= point.m_yakuman) {
			html += getHtmlYakuman(point);
		} else {
			// Each branch takes every fu up to its bound, so a fu between two bounds gets the next
			// table up. For example, 32 fu gets the 40 fu rows and 105 fu gets the 110 fu rows; 20
			// or less, including zero, gets the 20 fu rows.
			if (point.m_hu <= 20) {
				html += getHtml20Pu(point);
			} else if (point.m_hu <= 25) {
				html += getHtml25Hu(point);
			} else if (point.m_hu <= 30) {
				html += getHtml30Pu(point);
			} else if (point.m_hu <= 40) {
				html += getHtml40Pu(point);
			} else if (point.m_hu <= 50) {
				html += getHtml50Pu(point);
			} else if (point.m_hu <= 60) {
				html += getHtml60Pu(point);
			} else if (point.m_hu <= 70) {
				html += getHtml70Pu(point);
			} else if (point.m_hu <= 80) {
				html += getHtml80Pu(point);
			} else if (point.m_hu <= 90) {
				html += getHtml90Pu(point);
			} else if (point.m_hu <= 100) {
				html += getHtml100Pu(point);
			} else if (point.m_hu <= 110) {
				html += getHtml110Pu(point);
			} else if (point.m_hu <= 120) {
				html += getHtml120Pu(point);
			} else if (point.m_hu <= 130) {
				html += getHtml130Pu(point);
			} else if (point.m_hu <= 140) {
				html += getHtml140Pu(point);
			} else {
				// A fu above 140 has no block and stops with an AssertionError instead of
				// producing a partial table.
				throw new AssertionError();
			}
			// The haneman to counted-yakuman rows do not depend on fu, so they follow every fu
			// block.
			html += getHtmlHanemanMore(point);
		}
		
		html += getHtmlEnd();

		return html;
	}
	
	/**
	 * Leaves the table open; getHtmlEnd must be appended after the rows to close it.
	 */
	private static String getHtmlStart() {
		String html = "";
		html += "<table class=\"point\">";
		html += "<tr><th>親</th><th>飜</th><th>子</th></tr>";
		return html;
	}
	private static String getHtmlEnd() {
		String html = "";
		html += "</table>";
		return html;
	}
	
	
	/**
	 * Each row multiplies the single yakuman amounts, e.g. the non-dealer 32000 becomes 64000,
	 * 96000 and 128000.
	 */
	private static String getHtmlYakuman(Yaku.Point point) {
		String html = "";

		html += "<tr><td>48000<br />(16000)</td><td>役満<br />(13飜以上)</td><td>32000<br />(16000,8000)</td></tr>";
		html += "<tr><td>96000<br />(32000)</td><td>ダブル役満</td><td>64000<br />(32000,16000)</td></tr>";
		html += "<tr><td>144000<br />(48000)</td><td>トリプル役満</td><td>96000<br />(48000,24000)</td></tr>";
		html += "<tr><td>192000<br />(64000)</td><td>4倍役満</td><td>128000<br />(64000,32000)</td></tr>";
		
		return html;
	}
	
	private static String getHtmlHanemanMore(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>跳満<br />18000<br />(6000)</td><td>6,7飜</td><td>跳満<br />12000<br />(3000,6000)</td></tr>";
		html += "<tr><td>倍満<br />24000<br />(8000)</td><td>8,9,10飜</td><td>倍満<br />16000<br />(4000,8000)</td></tr>";
		html += "<tr><td>三倍満<br />36000<br />(12000)</td><td>11,12飜</td><td>三倍満<br />24000<br />(6000,12000)</td></tr>";
		html += "<tr><td>四倍満<br />48000<br />(16000)</td><td>13飜以上<br />(数え役満)</td><td>四倍満<br />32000<br />(8000,16000)</td></tr>";
		
		return html;
	}
	
	/**
	 * The 20 fu block starts at 2 han and gives its totals as "-", listing only the parenthesized
	 * amounts.
	 */
	private static String getHtml20Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>-<br />(700)</td><td>2飜</td><td>-<br />(400,700)</td></tr>";
		html += "<tr><td>-<br />(1300)</td><td>3飜</td><td>-<br />(700,1300)</td></tr>";
		html += "<tr><td>-<br />(2600)</td><td>4飜</td><td>-<br />(1300,2600)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	/**
	 * Each han step doubles the amounts, e.g. non-dealer 1600, 3200, 6400, until 5 han is capped
	 * at mangan.
	 */
	private static String getHtml25Hu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>2400<br />(-)</td><td>2飜</td><td>1600<br />(-)</td></tr>";
		html += "<tr><td>4800<br />(1600)</td><td>3飜</td><td>3200<br />(800,1600)</td></tr>";
		html += "<tr><td>9600<br />(3200)</td><td>4飜</td><td>6400<br />(1600,3200)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml30Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>1500<br />(500)</td><td>1飜</td><td>1000<br />(300,500)</td></tr>";
		html += "<tr><td>2900<br />(1000)</td><td>2飜</td><td>2000<br />(500,1000)</td></tr>";
		html += "<tr><td>5800<br />(2000)</td><td>3飜</td><td>3900<br />(1000,2000)</td></tr>";
		html += "<tr><td>11600<br />(3900)</td><td>4飜</td><td>7700<br />(2000,3900)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml40Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>2000<br />(700)</td><td>1飜</td><td>1300<br />(400,700)</td></tr>";
		html += "<tr><td>3900<br />(1300)</td><td>2飜</td><td>2600<br />(700,1300)</td></tr>";
		html += "<tr><td>7700<br />(2600)</td><td>3飜</td><td>5200<br />(1300,2600)</td></tr>";
		// From 40 fu the 4 han amount reaches mangan, so 4 and 5 han share one mangan row.
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml50Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>2400<br />(800)</td><td>1飜</td><td>1600<br />(400,800)</td></tr>";
		html += "<tr><td>4800<br />(1600)</td><td>2飜</td><td>3200<br />(800,1600)</td></tr>";
		html += "<tr><td>9600<br />(3200)</td><td>3飜</td><td>6400<br />(1600,3200)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml60Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>2900<br />(1000)</td><td>1飜</td><td>2000<br />(500,1000)</td></tr>";
		html += "<tr><td>5800<br />(2000)</td><td>2飜</td><td>3900<br />(1000,2000)</td></tr>";
		html += "<tr><td>11600<br />(3900)</td><td>3飜</td><td>7700<br />(2000,3900)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml70Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>3400<br />(1200)</td><td>1飜</td><td>2300<br />(600,1200)</td></tr>";
		html += "<tr><td>6800<br />(2300)</td><td>2飜</td><td>4500<br />(1200,2300)</td></tr>";
		// From 70 fu, 3 han also reaches mangan and joins the shared mangan row.
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml80Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>3900<br />(1300)</td><td>1飜</td><td>2600<br />(700,1300)</td></tr>";
		html += "<tr><td>7700<br />(2600)</td><td>2飜</td><td>5200<br />(1300,2600)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml90Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>4400<br />(1500)</td><td>1飜</td><td>2900<br />(800,1500)</td></tr>";
		html += "<tr><td>8700<br />(2900)</td><td>2飜</td><td>5800<br />(1500,2900)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml100Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>4800<br />(1600)</td><td>1飜</td><td>3200<br />(800,1600)</td></tr>";
		html += "<tr><td>9600<br />(3200)</td><td>2飜</td><td>6400<br />(1600,3200)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml110Pu(Yaku.Point point) {
		String html = "";
		
		html += "<tr><td>5300<br />(-)</td><td>1飜</td><td>3600<br />(-)</td></tr>";
		html += "<tr><td>10600<br />(3600)</td><td>2飜</td><td>7100<br />(1800,3600)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml120Pu(Yaku.Point point) {
		String html = "";
		
		// The 120 fu block has no 1 han row and starts at 2 han.
		html += "<tr><td>11600<br />(3900)</td><td>2飜</td><td>7700<br />(2000,3900)</td></tr>";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		
		return html;
	}
	private static String getHtml130Pu(Yaku.Point point) {
		String html = "";
		// At 130 and 140 fu every listed han from 2 to 5 is mangan, so both blocks are one
		// identical row.
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>2,3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		return html;
	}
	private static String getHtml140Pu(Yaku.Point point) {
		String html = "";
		html += "<tr><td>満貫<br />12000<br />(4000)</td><td>2,3,4,5飜</td><td>満貫<br />8000<br />(2000,4000)</td></tr>";
		return html;
	}
	
	
}
