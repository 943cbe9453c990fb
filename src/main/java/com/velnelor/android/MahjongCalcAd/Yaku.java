/*
 * Scores a mahjong hand from two lists of enum entries, Hu values and Han values, loaded from a
 * JSON object whose "hu" and "han" arrays hold entry display names. Names are resolved through
 * static maps that the enum constructors fill, so the enums must be initialized before any lookup.
 * getHtml renders both lists as two HTML tables. getPoint adds them into a Point, which appendHtml
 * renders as a single total.
 */
package com.velnelor.android.MahjongCalcAd;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Yaku {
	/**
	 * Keyed by exact display name, including the katakana reading and any ×N suffix, so a JSON
	 * string must match m_name character for character.
	 */
	static HashMap<String,Han> m_mapNameToHan = new HashMap<String,Han>();
	static HashMap<String,Hu> m_mapNameToHu = new HashMap<String,Hu>();
	/**
	 * Kept in JSON array order; duplicates are stored and later summed once per occurrence.
	 */
	public ArrayList<Han> m_listHan;
	public ArrayList<Hu> m_listHu;
	
	public Yaku() {
		m_listHan = new ArrayList<Han>();
		m_listHu = new ArrayList<Hu>();
	}
	/**
	 * Expects a "hu" array and a "han" array of strings. A missing key or a non-string element
	 * ends construction with an AssertionError.
	 */
	public Yaku(JSONObject jsonObj) {
		
		m_listHan = new ArrayList<Han>();
		m_listHu = new ArrayList<Hu>();
		// Hu and Han fill the name maps as they are initialized, so both are loaded first.
		Hu.values();
		Han.values();
		
		// make hu
		JSONArray jsonArray;
		String name;
		Hu hu;
		Han han;
		try {
			jsonArray = jsonObj.getJSONArray("hu");
		} catch (JSONException e) {
			throw new AssertionError();
		}
		int len = jsonArray.length();
		for(int i = 0; i < len; i++ ) {
			try {
				name = jsonArray.getString(i);
			} catch (JSONException e) {
				throw new AssertionError();
			}
			// HashMap.get returns null for a name not in the map, and that null is added to the
			// list as is.
			hu = Yaku.m_mapNameToHu.get(name);
			m_listHu.add(hu);
		}
		try {
			jsonArray = jsonObj.getJSONArray("han");
		} catch (JSONException e) {
			throw new AssertionError();
		}
		len = jsonArray.length();
		for(int i = 0; i < len; i++ ) {
			try {
				name = jsonArray.getString(i);
			} catch (JSONException e) {
				throw new AssertionError();
			}
			han = Yaku.m_mapNameToHan.get(name);
			m_listHan.add(han);
		}
	}
	/**
	 * Hu rows are emitted first, then Han rows. A yakuman Han shows a fixed label in place of its
	 * m_han, which is 0 for every yakuman constant.
	 */
	String getHtml() {
		String html = "";
		html += "<table class=\"hu\">";
		for(Yaku.Hu _hu : m_listHu) {
			html += "<tr>";
			html += "<td>" + _hu.m_name + "</td>";
			html += "<td class=\"hu\"><span class=\"hu\">" + _hu.m_hu + "符</span></td>";
			html += "</tr>";
		}
		html += "</table>";
		html += "<table class=\"han\">";
		for(Yaku.Han _han : m_listHan) {
			html += "<tr>";
			html += "<td>" + _han.m_name + "</td>";
			if(_han.m_yakuman) {
				html += "<td class=\"han\"><span class=\"yakuman\">役満</span></td>";
			} else {
				html += "<td class=\"han\"><span class=\"han\">" + _han.m_han + "翻</span></td>";
			}
			html += "</tr>";
		}
		html += "</table>";
		return html;
	}
	/**
	 * Each yakuman entry adds 1 to m_yakuman and none of its m_han. Other entries add their m_han,
	 * e.g. RICHI 1 plus PINHU 1 gives m_han 2.
	 */
	Point getPoint() {
		Point point = new Point();
		for(Yaku.Han _han : m_listHan) {
			if( _han.m_yakuman ) {
				point.m_yakuman += 1;
			} else {
				point.m_han += _han.m_han;
			}
		}
		boolean bTitoitu = false;
		for(Yaku.Hu _hu : m_listHu) {
			// A TITOITU anywhere in the list disables the rounding below, so a list holding only
			// TITOITU keeps m_hu at 25.
			if( _hu == Hu.TITOITU ) {
				bTitoitu = true;
			}
			point.m_hu += _hu.m_hu;
		}
		// Rounds the Hu total up to the next multiple of 10. For example, BASE 20 + MENZEN_RON 10
		// + KANCHAN_TEN 2 = 32 leaves amari 2, so 32 + 8 = 40. A total that is already a multiple
		// of 10, including 0 from an empty list, is left unchanged.
		if( false == bTitoitu) {
			int amari = point.m_hu % 10;
			if( amari != 0 ) {
				point.m_hu = point.m_hu + (10-amari);
			}
		}
		return point;
	}
	/**
	 * As a non-static inner class, Point is created through a Yaku instance, which getPoint does.
	 */
	class Point {
		int m_han;
		int m_hu;
		int m_yakuman;
		public		Point(){
			m_han = 0;
			m_hu = 0;
			m_yakuman = 0;
		}
		public void appendHtml( StringBuilder sb ) {
			// When m_yakuman is 1 or more, the Hu and Han totals are not shown at all.
			if(1 <= m_yakuman) {
				sb.append( "<span class=\"yakuman\">役満</span>" );
			} else {
				sb.append( "<span class=\"hu\">" );
				sb.append( m_hu );
				sb.append( "符</span>" );
				sb.append( "&nbsp;" );
				sb.append( "<span class=\"han\">" );
				sb.append( m_han );
				sb.append( "飜</span>" );
			}
		}
	}
	/**
	 * Each constant has a display name and a value that getPoint adds into m_hu. The ×2 to ×4
	 * constants carry the base value multiplied, e.g. YAOCHU_ANKO 8 becomes YAOCHU_ANKO3 24.
	 */
	public enum Hu {
	    BASE("副底(フーテイ)", 20 ),
	    KUI_PINHU("平和加符(ピンフカフ)", 10 ),
	    TITOITU("七対子（チートイ)", 25 ),
	    MENZEN_RON("門前清栄和加符(メンゼンロン)", 10 ),
	    TUMO("自摸符(ツモ)", 2 ),
	    
	    YAKU_ATAMA("翻牌対子(ファンパイトイツ)", 2 ),
	    TANYAO_MINKO("中張明刻(チュンチャンミンコー)", 2 ),
	    TANYAO_MINKO2("中張明刻(チュンチャンミンコー)×2", 4 ),
	    TANYAO_MINKO3("中張明刻(チュンチャンミンコー)×3", 6 ),
	    TANYAO_MINKO4("中張明刻(チュンチャンミンコー)×4", 8 ),
	    YAOCHU_MINKO("么九明刻(ヤオチューミンコー)", 4 ),
	    YAOCHU_MINKO2("么九明刻(ヤオチューミンコー)×2", 8 ),
	    YAOCHU_MINKO3("么九明刻(ヤオチューミンコー)×3", 12 ),
	    YAOCHU_MINKO4("么九明刻(ヤオチューミンコー)×4", 16 ),
	    TANYAO_ANKO("中張暗刻(チュンチャンアンコー)", 4 ),
	    TANYAO_ANKO2("中張暗刻(チュンチャンアンコー)×2", 8 ),
	    TANYAO_ANKO3("中張暗刻(チュンチャンアンコー)×3", 12 ),
	    TANYAO_ANKO4("中張暗刻(チュンチャンアンコー)×4", 16 ),
	    YAOCHU_ANKO("么九暗刻(ヤオチューアンコー)", 8 ),
	    YAOCHU_ANKO2("么九暗刻(ヤオチューアンコー)×2", 16 ),
	    YAOCHU_ANKO3("么九暗刻(ヤオチューアンコー)×3", 24 ),
	    YAOCHU_ANKO4("么九暗刻(ヤオチューアンコー)×4", 32 ),
	    TANYAO_MINKANTU("中張明槓(チュンチャンミンカン)", 8 ),
	    TANYAO_MINKANTU2("中張明槓(チュンチャンミンカン)×2", 16 ),
	    TANYAO_MINKANTU3("中張明槓(チュンチャンミンカン)×3", 24 ),
	    TANYAO_MINKANTU4("中張明槓(チュンチャンミンカン)×4", 32 ),
	    YAOCHU_MINKANTU("么九明槓(ヤオチューミンカン)", 16 ),
	    YAOCHU_MINKANTU2("么九明槓(ヤオチューミンカン)×2", 32 ),
	    YAOCHU_MINKANTU3("么九明槓(ヤオチューミンカン)×3", 48 ),
	    YAOCHU_MINKANTU4("么九明槓(ヤオチューミンカン)×4", 64 ),
	    TANYAO_ANKANTU("中張暗槓(チュンチャンアンカン)", 16 ),
	    TANYAO_ANKANTU2("中張暗槓(チュンチャンアンカン)×2", 32 ),
	    TANYAO_ANKANTU3("中張暗槓(チュンチャンアンカン)×3", 48 ),
	    TANYAO_ANKANTU4("中張暗槓(チュンチャンアンカン)×4", 64 ),
	    YAOCHU_ANKANTU("么九暗槓(ヤオチューアンカン)", 32 ),
	    YAOCHU_ANKANTU2("么九暗槓(ヤオチューアンカン)×2", 64 ),
	    YAOCHU_ANKANTU3("么九暗槓(ヤオチューアンカン)×3", 96 ),
	    YAOCHU_ANKANTU4("么九暗槓(ヤオチューアンカン)×4", 128 ),
	    
	    RYANMEN_TEN("両面聴（リャンメンテン）", 0 ),
	    KANCHAN_TEN("嵌張聴(カンチャンテン)", 2 ),
	    PENCHAN_TEN("辺張聴（ペンチャンテン）", 2 ),
	    SYANPON_TEN("双碰聴(シャンポンテン)", 0 ),
	    TANKI_TEN("単騎聴(タンキテン)", 2);
	    
	    String m_name;
	    int m_hu;
	    private Hu(String name, int hu) {
	    	m_name = name;
	    	m_hu = hu;
	    	// Registration happens during enum initialization. If two constants shared a name, the
	    	// later one would replace the earlier in the map.
	    	m_mapNameToHu.put(name, this);
	    }
	}
	/**
	 * Each constant has a display name, a han count and a yakuman flag. Every constant flagged as
	 * yakuman has a han count of 0, so getPoint tallies it by count and not by han.
	 */
	public enum Han {
		NASI("役無し(ヤクナシ)", 0, false),
		RICHI("立直(リーチ)", 1, false),
		IPPATU("一発(イッパツ)", 1, false),
		MENZEN_TUMO("門前清自摸和(ツモ)", 1, false),
		TANYAO("断么九(タンヤオ)", 1, false),
		KUI_TANYAO("喰い断么九 (クイタン)", 1, false),
		PINHU("平和(ピンフ)", 1, false),
		IPEI("一盃口(イーペー)", 1, false),
		YAKUHAI("役牌(ヤクハイ)", 1, false),
		YAKUHAI2("役牌(ヤクハイ)×2", 2, false),
		YAKUHAI3("役牌(ヤクハイ)×3", 3, false),
		YAKUHAI4("役牌(ヤクハイ)×4", 4, false),
		YAKUHAI5("役牌(ヤクハイ)×5", 5, false),
		SANSYOKU("三色同順(サンショク)", 2, false),
		KUI_SANSYOKU("喰い三色同順(サンショク)", 1, false),
		ITTUU("一気通貫(イッツー)", 2, false),
		KUI_ITTUU("喰い一気通貫(イッツー)", 1, false),
		TOITOI("対々和(トイトイ)", 2, false),
		TITOITU("七対子(チートイ)", 2, false),
		CHANTA("混全帯么九(チャンタ)", 2, false),
		KUI_CHANTA("喰い混全帯么九(チャンタ)", 1, false),
		HONITU("混一色(ホンイツ)", 3, false),
		KUI_HONITU("喰い混一色(ホンイツ)", 2, false),
		JYUNCHAN("純全帯么九(ジュンチャン)", 3, false),
		KUI_JYUNCHAN("喰い純全帯么九(ジュンチャン)", 2, false),
		SANANKO("三暗刻(サンアンコー)", 2, false),
		SANDOKO("三色同刻(サンドーコー)", 2, false),
		SANKANTU("三槓子(サンカンツ)", 2, false),
		RYANPEI("二盃口(リャンペー)", 3, false),
		SYOUSAN("小三元(ショウサン)", 2, false),
		HONRO("混老頭(ホンロウ)", 4, false),
		TINITU("清一色(チンイツ)", 6, false),
		KUI_TINITU("喰い清一色(チンイツ)", 5, false),
		
		// 役満
		KOKUSI("国士無双(コクシ)", 0, true),
		SUANKO("四暗刻(スーアンコー)", 0, true),
		DAISAN("大三元(ダイサンゲン)", 0, true),
		TUISO("字一色(ツーイーソー)", 0, true),
		SYOUSUSI("小四喜(ショウスーシー)", 0, true),
		DAISUSI("大四喜(ダイスーシー)", 0, true),
		RYUISO("緑一色(リューイーソー)", 0, true),
		CHINRO("清老頭(チンロー)", 0, true),
		SUKANTU("四槓子(スーカンツ)", 0, true),
		CHUREN("九蓮宝燈(チューレン)", 0, true);
		
		String m_name;
		int m_han;
		boolean m_yakuman;
		private Han(String name, int han, boolean yakuman) {
			m_name = name;
			m_han = han;
			m_yakuman = yakuman;
			// Uses a map separate from the Hu map, so a Han name and a Hu name that are equal
			// would not collide.
			m_mapNameToHan.put(name, this);
		}
	}
	
}
