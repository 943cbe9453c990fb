/*
 * Scores one way of splitting a winning mahjong hand into tile groups. It holds the groups, builds
 * the han and fu entries of a Yaku for the split's shape, and renders the split as JSON or HTML.
 * The JSON constructor fills m_data but not m_type, which must be set before getYaku. getYaku
 * dispatches on m_type to one of four evaluators and caches any non-null result in m_yaku. getHtml
 * and getHtmlSummary both go through getYaku, so the arguments of the first successful call fix
 * the result every later call returns.
 */
package com.velnelor.android.MahjongCalcAd;

import VelneLor.MahjongCalc4Ad.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和了り牌
 *
 *
 */
public class SeparateAgariHai
{
    /**
     * データ
     */
    ArrayList<HaiList> m_data = new ArrayList<HaiList>();
    
    /**
     * 和了り種別
     */
    Type m_type = null;

    /**
     * 和了り役
     */
    Yaku m_yaku = null;

    /**
     * コンストラクタ
     */
    public SeparateAgariHai()
    {
    }

    /**
     * コンストラクタ<br>
     * JSONからインスタンスを作成
     * @param jsonObj 
     */
    public SeparateAgariHai(JSONObject jsonObj)
    {
        // Reads only the "hai" key, which must be an array whose elements are themselves arrays;
        // each element becomes one HaiList. m_type and m_yaku stay null, so the caller still has
        // to set the type before any scoring.
        JSONArray jsonSepHai;
        try
        {
            jsonSepHai = jsonObj.getJSONArray("hai");
        }
        catch (JSONException e)
        {
            // A missing or non-array "hai" key turns the JSONException into an AssertionError, so
            // malformed input aborts construction instead of leaving an empty split.
            throw new AssertionError();
        }
        int lenSepHai = jsonSepHai.length();
        for (int iSepHai=0; iSepHai<lenSepHai; iSepHai++)
        {
            JSONArray jsonHaiList;
            try
            {
                jsonHaiList = jsonSepHai.getJSONArray(iSepHai);
            }
            catch (JSONException e)
            {
                // Any element of "hai" that is not an array fails the same way, after the earlier
                // groups have already been added.
                throw new AssertionError();
            }
            HaiList list = new HaiList(jsonHaiList);
            // Groups keep their JSON order, and every output method below emits them in this
            // order.
            this.m_data.add(list);
        }
    }
    
    /**
     * 役を持っているか？
     * @return 役を持っていればTRUE
     */
    public boolean isHaveYaku()
    {
        // Reflects only the cache: getYaku stores nothing when an evaluator returns null, so such
        // a split still reports false after any number of calls.
        return null != this.m_yaku;
    }
    
    /**
     * JSON文字列作成
     * @param sb 格納ビルダ
     * @param indent インデント
     */
    public void appendJson(StringBuilder sb, String indent)
    {
        // Each group is written one space deeper than the brackets. With indent "  " and two
        // groups the output is "  [", newline, group one, ",", newline, group two, newline, "  ]".
        // Only the bracketed array is written, with no "hai" key around it.
        String indent_next = indent + " ";
        sb.append(indent);
        sb.append("[");
        
        // The comma goes before every group except the first, so the last group is never followed
        // by one.
        boolean bFirst = true;
        for (HaiList list : this.m_data)
        {
            if (bFirst)
            {
                bFirst = false;
            }
            else
            {
                sb.append(",");
            }
            sb.append("\n");
            list.appendJson(sb, indent_next);
        }
        // With no groups the output collapses to the opening bracket, a newline, the indent and
        // the closing bracket.
        sb.append("\n");
        sb.append(indent);
        sb.append("]");
    }

    /**
     * HTML文字列作成
     * @param sb 格納ビルダ
     */
    public void appendHtml(StringBuilder sb)
    {
        // Writes only the tiles, with no wrapper element and no score.
        boolean bFirst = true;
        for (HaiList listHai : this.m_data)
        {
            if (bFirst)
            {
                bFirst = false;
            }
            else
            {
                // Groups are separated by one &nbsp;, with none before the first or after the
                // last.
                sb.append("&nbsp;");
            }
            String html = listHai.getHtml();
            sb.append(html);
        }
    }
    
    /**
     * HTMLを取得
     * @param no        役番号
     * @param agari     和了種別
     * @param kazeBa    場風
     * @param kazeJi    自風
     * @return HTML文字列
     */
    public String getHtml(int no, AgariType agari, KazeType kazeBa, KazeType kazeJi)
    {
        // The anchor name is the split number, which is the target that getHtmlSummary links to
        // with "#" plus the same number.
        String html = "<a name=\"" + no + "\"><div class=\"sep\">";
        
        boolean bFirst = true;
        for (HaiList listHai : this.m_data)
        {
            if (bFirst)
            {
                bFirst = false;
            }
            else
            {
                html += "&nbsp;";
            }
            html += listHai.getHtml();
        }
        html += "</div>";

        // May be null for a SISUPUTOU split or a split that fails the thirteen-orphans check; then
        // only the tiles are rendered.
        Yaku yaku = getYaku(agari, kazeBa, kazeJi);
        if (null != yaku)
        {
            html += yaku.getHtml();
            // The point table is built from the same Yaku's computed point, so the listed elements
            // and the table always agree.
            html += PointTable.getHtml(yaku.getPoint());
        }
        return html;
    }
    
    /**
     * HTMLサマリを取得
     * @param no        役番号
     * @param agari     和了種別
     * @param kazeBa    場風
     * @param kazeJi    自風
     * @return HTML文字列
     */
    public String getHtmlSummary(int no, AgariType agari, KazeType kazeBa, KazeType kazeJi)
    {
        // Uses the same tile layout as getHtml, but wrapped in a link to that split's anchor and
        // followed by a one-line score.
        String html = "<div class=\"sep\"><a href=\"#" + no + "\">";
        
        boolean bFirst = true;
        for (HaiList listHai : this.m_data)
        {
            if (bFirst)
            {
                bFirst = false;
            }
            else
            {
                html += "&nbsp;";
            }
            html += listHai.getHtml();
        }

        Yaku yaku = getYaku(agari, kazeBa, kazeJi);
        if (null != yaku)
        {
            Yaku.Point point = yaku.getPoint();
            // Any yakuman count of one or more replaces the fu and han figures with the single
            // word 役満.
            if (1 <= point.m_yakuman)
            {
                html += "&nbsp;役満";
            }
            else
            {
                // With m_hu 30 and m_han 2 this appends "&nbsp;30符&nbsp;2飜".
                html += "&nbsp;" + (point.m_hu) + "符&nbsp;" + point.m_han + "飜";
            }
        }
        
        return html + "</a></div>";
    }

    /**
     * 役を取得
     * @param agari 和了種別
     * @param kazeBa 場風
     * @param kazeJi 自風
     * @return 役
     */
    public Yaku getYaku(AgariType agari, KazeType kazeBa, KazeType kazeJi)
    {
        // Once a non-null Yaku is cached, later calls return it even if agari or the winds differ.
        // A null result is not cached, so it is evaluated again on every call.
        if (null == m_yaku)
        {
            // m_type must be non-null, since switching on a null enum throws NullPointerException.
            // A type with no case here raises AssertionError.
            switch(m_type)
            {
            case SISUPUTOU:
                m_yaku = getYakuSisuputou();
                break;
            case KOKUSIMUSOU:   // 国士無双
                m_yaku = getYakuKokusimusou();
                break;
            case TITOITU:       // 七対子
                m_yaku = getYakuTitoitu(agari);
                break;
            case SUMENTUIJANTOU:    // 標準形
                m_yaku = getYakuSumentuIjantou(agari, kazeBa, kazeJi);
                break;
            default:
                throw new AssertionError();
            }
        }
        return m_yaku;
    }
    
    /**
     * SISUPUTOU形の役を取得
     * @return 常にnull
     */
    private Yaku getYakuSisuputou()
    {
        // Returns null, so this split type never gets a Yaku and getHtml shows its tiles without a
        // score.
        Yaku yaku = null;

        return yaku;
    }
    
    /**
     * 国士無双の役を取得
     * @return 国士無双の役
     */
    private Yaku getYakuKokusimusou()
    {
        // Unlike the other evaluators, this one checks every tile of every group, not just the
        // first tile of each.
        Yaku yaku = new Yaku();
        
        // すべて么九牌なら国士無双
        boolean bAllYaochuu = true;
        for (HaiList list : this.m_data)
        {
            for (HaiInfo hai : list.m_list)
            {
                if (!hai.isYaochuuHai())
                {
                    bAllYaochuu = false;
                }
            }            
        }
        
        if (bAllYaochuu)
        {
            yaku.m_listHan.add(Yaku.Han.KOKUSI);
        }
        else
        {
            // Null rather than an empty Yaku, so getYaku leaves m_yaku unset and isHaveYaku stays
            // false.
            yaku = null;
        }
        return yaku;
    }

    /**
     * 七対子の役を取得
     * @param agari 和了種別
     * @return 七対子の役
     */
    private Yaku getYakuTitoitu(AgariType agari)
    {
        // Seven-pairs scoring reads only the first tile of each group, relying on both tiles of a
        // pair being the same tile.
        Yaku yaku = new Yaku();
        
        // Each "all" flag starts true and is cleared by the first group that breaks it. Each
        // "find" flag starts false and is set by the first group of that suit.
        boolean bAllTanyao = true;      // すべて么九牌なし
        boolean bAllYaochu = true;      // すべて么九牌または字牌
        boolean bAll19 = true;          // すべて19牌（字牌はなし）
        boolean bAllRyoku = true;       // すべて緑色
        boolean bFindManzu = false;     // 萬子あり
        boolean bFindPinzu = false;     // 筒子あり
        boolean bFindSouzu = false;     // 索子あり
        boolean bFindJi = false;        // 字牌あり
        for (HaiList list : this.m_data)
        {
            HaiInfo hai = list.m_list.get(0);
            // A suit outside the four handled ones raises AssertionError.
            switch (hai.m_type)
            {
            case MANZU:
                bFindManzu = true;
                break;
            case PINZU:
                bFindPinzu = true;
                break;
            case SOUZU:
                bFindSouzu = true;
                break;
            case JI:
                bFindJi = true;
                break;
            default:
                throw new AssertionError();
            }
            // Per the case comments, m_num 0 marks an honour tile. A 1 or 9 clears only the
            // simples flag; an honour also clears the terminals-only flag; 2 to 8 clears both
            // terminal flags.
            switch (hai.m_num)
            {
            case 1:     // 1
            case 9:     // 9
                bAllTanyao = false;
                break;
            case 0:     // 字牌
                bAll19 = false;
                bAllTanyao = false;
                break;
            default:    // 2-8
                bAllYaochu = false;
                bAll19 = false;
                break;
            }
            
            // Green is judged on the first tile only, which is enough because both tiles of a pair
            // match.
            if (!hai.isRyoku())
            {
                bAllRyoku = false;
            }
        }
        
        // Counts suits in use, honours included. For example, three manzu pairs plus four honour
        // pairs give kind 2 with honours found, which later selects HONITU.
        int kind = 0;   // 使用種別数
        if (bFindJi)
        {
            kind++;
        }
        if (bFindManzu)
        {
            kind++;
        }
        if (bFindPinzu)
        {
            kind++;
        }
        if (bFindSouzu)
        {
            kind++;
        }
        
        // Any of the three limit hands below suppresses every ordinary entry, including the
        // seven-pairs han and fu themselves.
        boolean bYakuman = false;
        
        // 字牌のみの使用
        if (1 == kind && bFindJi)
        {
            yaku.m_listHan.add(Yaku.Han.TUISO);
            bYakuman = true;
        }
        
        // 緑色
        if (bAllRyoku)
        {
            yaku.m_listHan.add(Yaku.Han.RYUISO);
            bYakuman = true;
        }
        
        if (bAll19)
        {
            yaku.m_listHan.add(Yaku.Han.CHINRO);
            bYakuman = true;
        }
        
        if (!bYakuman)
        {
            // 門前ツモ
            if (agari == AgariType.TUMO)
            {
                yaku.m_listHan.add(Yaku.Han.MENZEN_TUMO);
            }

            // 七対子
            yaku.m_listHan.add(Yaku.Han.TITOITU);
            yaku.m_listHu.add(Yaku.Hu.TITOITU);
            
            // すべて么九牌
            if (bAllYaochu)
            {
                yaku.m_listHan.add(Yaku.Han.HONRO);
            }
            // すべて中張牌
            else if (bAllTanyao)
            {
                yaku.m_listHan.add(Yaku.Han.TANYAO);
            }
            
            // １種類のみの数牌使用
            if (1 == kind && (bFindManzu || bFindPinzu || bFindSouzu))
            {
                yaku.m_listHan.add(Yaku.Han.TINITU);
            }

            // ２種類使用（１種類が字牌）
            if (2 == kind && bFindJi && (bFindManzu || bFindPinzu || bFindSouzu))
            {
                yaku.m_listHan.add(Yaku.Han.HONITU);
            }
        }

        return yaku;
    }
    
    /**
     * 四面子一雀頭の役を取得
     * @param agari 和了種別
     * @param kazeBa 場風
     * @param kazeJi 自風
     * @return 四面子一雀頭の役
     */
    private Yaku getYakuSumentuIjantou(AgariType agari, KazeType kazeBa, KazeType kazeJi)
    {
        // Evaluates a hand of four sets and a pair. The first pass over the groups collects suits,
        // set kinds and terminal/honour flags. The second pass collects concealment, the wait
        // shape and per-number tile counts. Limit hands are then checked, and only when none
        // applies are fu and han entries added.
        Yaku yaku = new Yaku();
        
        boolean bAllTanyao = true;      // すべて中張牌
        boolean bAllYaochu = true;      // すべて么九牌
        boolean bJyunchan = true;       // すべての面子に一九牌を含む（字牌なし）
        boolean bAll19 = true;          // すべて19牌（字牌はなし）
        boolean bChanta = true;         // すべての面子に么九牌を含む
        boolean bFindManzu = false;     // 萬子あり
        boolean bFindPinzu = false;     // 筒子あり
        boolean bFindSouzu = false;     // 索子あり
        boolean bFindJi = false;        // 字牌あり
        boolean bFindHaku = false;      // 白牌あり
        boolean bFindHatu = false;      // 發牌あり
        boolean bFindChun = false;      // 中牌あり
        boolean bFindTon = false;       // 東牌あり
        boolean bFindNan = false;       // 南牌あり
        boolean bFindSya = false;       // 西牌あり
        boolean bFindPei = false;       // 北牌あり
        
        // 面子数
        int      [] countManzuSyuntu = new int[]      {0, 0, 0, 0, 0, 0, 0, 0};   // [1]-[7]のみ使用
        int      [] countPinzuSyuntu = new int[]      {0, 0, 0, 0, 0, 0, 0, 0};   // [1]-[7]のみ使用
        int      [] countSouzuSyuntu = new int[]      {0, 0, 0, 0, 0, 0, 0, 0};   // [1]-[7]のみ使用
        boolean  [] bManzuKoutu      = new boolean[]  {false, false, false, false, false, false, false, false, false, false};   // [1]-[9]のみ使用
        boolean  [] bPinzuKoutu      = new boolean[]  {false, false, false, false, false, false, false, false, false, false};   // [1]-[9]のみ使用
        boolean  [] bSouzuKoutu      = new boolean[]  {false, false, false, false, false, false, false, false, false, false};   // [1]-[9]のみ使用
        int countSyuntu = 0;    // 順子数
        int countKoutu = 0;     // 刻子数
        int countKantu = 0;     // 槓子数
        int countYakuhai = 0;   // 役牌数
        // If several groups are typed ATAMA the last one wins. The pair is later dereferenced
        // without a null check, so a split reaching the fu or wind and dragon checks must contain
        // one.
        HaiList listAtama = null;   // 雀頭
        for (HaiList list : this.m_data)
        {
            if (list.m_type == HaiList.Type.ATAMA)
            {
                listAtama = list;
            }
            // The first tile stands for the whole group's suit and number in every check of this
            // pass.
            HaiInfo hai = list.m_list.get(0);
            switch (hai.m_type)
            {
            case MANZU:     // 萬牌
                bFindManzu = true;
                break;
            case PINZU:     // 筒牌
                bFindPinzu = true;
                break;
            case SOUZU:     // 索牌
                bFindSouzu = true;
                break;
            case JI:        // 字牌
                bFindJi = true;
                break;
            default:
                throw new AssertionError();
            }
            
            // Pairs fall through the default case here, so these three counters cover only the
            // four sets.
            switch (list.m_type)
            {
            case SYUNTU:    // 順子
                countSyuntu++;
                break;
            case KOUTU:     // 刻子
                countKoutu++;
                break;
            case KANTU:     // 槓子
                countKantu++;
                break;
            default:
                break;
            }
            
            switch (list.m_type)
            {
            case KOUTU:         // 刻子
            case KANTU:         // 槓子
                // Numbered triplets and quads mark their number for the same-number-in-three-suits
                // check. Honour ones add countYakuHai for the current winds to the value-tile
                // total.
                switch (hai.m_type)
                {
                case MANZU:     // 萬牌
                    bManzuKoutu[hai.m_num] = true;
                    break;
                case PINZU:     // 筒牌
                    bPinzuKoutu[hai.m_num] = true;
                    break;
                case SOUZU:     // 索牌
                    bSouzuKoutu[hai.m_num] = true;
                    break;
                case JI:        // 字牌
                    int count = hai.countYakuHai(kazeBa, kazeJi);
                    countYakuhai += count;
                    break;
                }
                break;
            case SYUNTU:        // 順子
                // A sequence of honours raises AssertionError, since honours cannot form one.
                switch (hai.m_type)
                {
                case MANZU:     // 萬牌
                    countManzuSyuntu[hai.m_num]++;
                    break;
                case PINZU:     // 筒牌
                    countPinzuSyuntu[hai.m_num]++;
                    break;
                case SOUZU:     // 索牌
                    countSouzuSyuntu[hai.m_num]++;
                    break;
                default:
                    throw new AssertionError();
                }
                break;
            }
            
            // A triplet, quad or pair is judged by its single number. A sequence is judged by its
            // start: 1 (1-2-3) or 7 (7-8-9) contains a terminal, while 2 to 6 does not.
            switch (list.m_type)
            {
            case KOUTU:     // 刻子
            case KANTU:     // 槓子
            case ATAMA:     // 雀頭
            {
                switch (hai.m_num)
                {
                case 1:     // 1
                case 9:     // 9
                    bAllTanyao = false;
                    break;
                case 0:     // 字牌
                    bJyunchan = false;
                    bAllTanyao = false;
                    bAll19 = false;
                    break;
                default:    // 2-8
                    bAllYaochu = false;
                    bJyunchan = false;
                    bChanta = false;
                    bAll19 = false;
                    break;
                }

                // Dragons and winds are recognised by the tile's drawable id and only in triplets,
                // quads and the pair. A lone honour elsewhere never sets these flags.
                if (hai.m_id == R.drawable.haku)
                {
                    bFindHaku = true;
                }
                else if (hai.m_id == R.drawable.hatu)
                {
                    bFindHatu = true;
                }
                else if (hai.m_id == R.drawable.tyun)
                {
                    bFindChun = true;
                }
                else if (hai.m_id == R.drawable.ton)
                {
                    bFindTon = true;
                }
                else if (hai.m_id == R.drawable.nan)
                {
                    bFindNan = true;
                }
                else if (hai.m_id == R.drawable.sha)
                {
                    bFindSya = true;
                }
                else if (hai.m_id == R.drawable.pei)
                {
                    bFindPei = true;
                }
                break;
            }
            case SYUNTU:    // 順子
            {
                // Any sequence rules out an all-terminals hand, whatever its numbers.
                bAll19 = false;
                
                switch (hai.m_num)
                {
                case 1:     // 1
                case 7:     // 7
                    bAllTanyao = false;
                    bAllYaochu = false;
                    break;
                case 0:     // 字牌
                case 8:     // 8
                case 9:     // 9
                    // A sequence cannot start on 8 or 9, and honours have number 0, so these
                    // starts raise AssertionError.
                    throw new AssertionError();
                default:    // 2-6
                    bAllYaochu = false;
                    bJyunchan = false;
                    bChanta = false;
                    break;
                }
                break;
            }
            default:
                // A group of any kind other than sequence, triplet, quad or pair stops evaluation.
                throw new AssertionError();
            }
        }
        
        boolean bNaki = false;      // 鳴きあり
        
        int count1 = 0;     // 1牌数
        int count2 = 0;     // 2牌数
        int count3 = 0;     // 3牌数
        int count4 = 0;     // 4牌数
        int count5 = 0;     // 5牌数
        int count6 = 0;     // 6牌数
        int count7 = 0;     // 7牌数
        int count8 = 0;     // 8牌数
        int count9 = 0;     // 9牌数
        
        int countAnkou = 0;         // 暗刻数
        int countAnkouTanyao = 0;   // タンヤオ暗刻数
        int countAnkouYaochu = 0;   // 么九牌暗刻数
        int countMinkouTanyao = 0;   // タンヤオ明刻数
        int countMinkouYaochu = 0;   // 么九牌明刻数
        int countAnkantuTanyao = 0;   // タンヤオ暗槓数
        int countAnkantuYaochu = 0;   // 么九牌暗槓数
        int countMinkantuTanyao = 0;   // タンヤオ明槓数
        int countMinkantuYaochu = 0;   // 么九牌明槓数
        
        boolean bAllRyoku = true;       // すべて緑色
        TenpaiType typeTenpai = null;   // 聴牌種別
        
        // The second pass, which works tile by tile inside each group.
        for (HaiList list : this.m_data)
        {
            // Triplets and quads start out concealed. Sequences and the pair never count as
            // concealed sets.
            boolean bAnkou = false;     // 暗刻
            switch (list.m_type)
            {
            case SYUNTU:    // 順子
                bAnkou = false;
                break;
            case KOUTU:     // 刻子
            case KANTU:     // 槓子
                bAnkou = true;
                break;
            default:
                break;
            }
            
            int posHai = 0;
            for (HaiInfo hai : list.m_list)
            {
                // posHai is 1-based and gives the winning tile's position within its group, which
                // drives the wait classification below.
                posHai++;
                switch (hai.m_agari)
                {
                case YES:       // 和了牌
                    // Completing a triplet by ron makes it an open triplet for scoring, so it
                    // counts toward neither the concealed total nor the concealed fu.
                    if (AgariType.RON == agari)
                    {
                        bAnkou = false;
                    }
                    
                    // If several tiles are marked as the winning one, the last one seen sets the
                    // wait type. If none is marked, typeTenpai stays null.
                    switch (list.m_type)
                    {
                    case ATAMA:     // 雀頭
                        typeTenpai = TenpaiType.TANKI;
                        break;
                    case KOUTU:     // 刻子
                        typeTenpai = TenpaiType.SYANPON;
                        break;
                    case SYUNTU:    // 順子
                        // The position inside the sequence decides the wait. A winning tile first
                        // in 7-8-9 was an edge wait and a winning tile last in 1-2-3 was an edge
                        // wait; otherwise an end position means a two-sided wait, and the middle
                        // means a closed wait.
                        switch (posHai)
                        {
                        case 1:     // 1枚目
                            switch (hai.m_num)
                            {
                            case 7:     // 7
                                // Example: 7 completing 7-8-9 had only 8-9 waiting, so it is an
                                // edge wait.
                                typeTenpai = TenpaiType.PENCHAN;
                                break;
                            default:    // 1-6
                                typeTenpai = TenpaiType.RYANMEN;
                                break;
                            }
                            
                            break;
                        case 2:     // 2枚目
                            typeTenpai = TenpaiType.KANCHAN;
                            break;
                        case 3:     // 3枚目
                            switch (hai.m_num)
                            {
                            case 3:     // 3
                                // Example: 3 completing 1-2-3 had only 1-2 waiting, so it is also
                                // an edge wait.
                                typeTenpai = TenpaiType.PENCHAN;
                                break;
                            default:    // 4-9
                                typeTenpai = TenpaiType.RYANMEN;
                                break;
                            }
                            break;
                        default:
                            throw new AssertionError();
                        }
                        break;
                    default:
                        // A winning tile inside a quad raises AssertionError; only the pair, a
                        // triplet or a sequence may hold it.
                        throw new AssertionError();
                    }
                    break;
                case  NO:       // 和了牌ではない
                    // Any open tile marks the whole hand as called and the group as not concealed.
                    // The winning tile itself takes the other branch and is not tested for OPEN.
                    if (hai.m_state == HaiInfo.State.OPEN)
                    {
                        // 鳴き
                        bNaki = true;
                        bAnkou = false;
                    }
                    break;
                }
                
                // 数牌の数をカウント
                switch (hai.m_num)
                {
                case 1:
                    count1++;
                    break;
                case 2:
                    count2++;
                    break;
                case 3:
                    count3++;
                    break;
                case 4:
                    count4++;
                    break;
                case 5:
                    count5++;
                    break;
                case 6:
                    count6++;
                    break;
                case 7:
                    count7++;
                    break;
                case 8:
                    count8++;
                    break;
                case 9:
                    count9++;
                    break;
                default:
                    break;
                }

                // Unlike the seven-pairs check, green is tested on every tile, so a sequence with
                // one non-green tile clears the flag.
                if (!hai.isRyoku())
                {
                    bAllRyoku = false;
                }
            }
            
            // Triplets and quads are split by terminal-or-honour versus simple and by concealed
            // versus open, each feeding its own fu counter.
            HaiInfo haiFirst = list.m_list.get(0);
            switch (list.m_type)
            {
            case KOUTU:     // 刻子
                if (haiFirst.isYaochuuHai())
                {
                    if (bAnkou)
                    {
                        // 么九牌暗刻
                        countAnkouYaochu++;
                    }
                    else
                    {
                        // 么九牌明刻
                        countMinkouYaochu++;
                    }
                }
                else
                {
                    if (bAnkou)
                    {
                        // タンヤオ暗刻
                        countAnkouTanyao++;
                    }
                    else
                    {
                        // タンヤオ明刻
                        countMinkouTanyao++;
                    }
                }
                break;
            case KANTU:     // 槓子
                if (haiFirst.isYaochuuHai())
                {
                    if (bAnkou)
                    {
                        // 么九牌暗槓
                        countAnkantuYaochu++;
                    }
                    else
                    {
                        // 么九牌明槓
                        countMinkantuYaochu++;
                    }
                }
                else
                {
                    if (bAnkou)
                    {
                        // タンヤオ暗槓
                        countAnkantuTanyao++;
                    }
                    else
                    {
                        // タンヤオ明槓
                        countMinkantuTanyao++;
                    }
                }
                break;
            default:
                break;
            }

            // Concealed quads count here too, so four concealed sets of any mix of triplets and
            // quads reach four-concealed-triplets.
            if (bAnkou)
            {
                // 暗刻のみカウント
                countAnkou++;
            }
        }
        
        // Pinfu shape needs four sequences, a two-sided wait and a pair that is not a value tile.
        // When there are fewer than four sequences, the && short-circuit skips the pair check.
        boolean bPinhuType = false; // 平和の可能性あり
        // 雀頭以外はすべて順子＆両面聴牌＆雀頭が役牌でない
        if (4 == countSyuntu && TenpaiType.RYANMEN == typeTenpai && !listAtama.isYakuhai(kazeBa, kazeJi))
        {
            bPinhuType = true;
        }
        
        // 役満

        boolean bYakuman = false;
        
        // 四暗刻
        if (4 == countAnkou)
        {
            yaku.m_listHan.add(Yaku.Han.SUANKO);
            bYakuman = true;
        }
        
        // 四槓子
        if (4 == countKantu)
        {
            yaku.m_listHan.add(Yaku.Han.SUKANTU);
            bYakuman = true;
        }
        
        // 四喜和
        boolean bSyousangen = false;
        // All four winds among the triplets, quads and pair: a wind pair means the little four
        // winds, otherwise the big four winds.
        if (bFindTon && bFindNan && bFindSya && bFindPei)
        {
            int id = listAtama.m_list.get(0).m_id;
            if (id == R.drawable.ton || id == R.drawable.nan || id == R.drawable.sha || id == R.drawable.pei)
            {
                // 小四喜
                yaku.m_listHan.add(Yaku.Han.SYOUSUSI);
                bYakuman = true;
            }
            else
            {
                // 大四喜
                yaku.m_listHan.add(Yaku.Han.DAISUSI);
                bYakuman = true;
            }
        }        
        
        // 大三元
        if (bFindHaku && bFindHatu && bFindChun)
        {
            // With all three dragons present, a dragon pair gives the non-limit little three
            // dragons, added later as a han, and no limit hand. Otherwise it is big three dragons.
            int id = listAtama.m_list.get(0).m_id;
            if (id == R.drawable.haku || id == R.drawable.hatu || id == R.drawable.tyun)
            {
                // 小三元
                bSyousangen = true;
            }
            else
            {
                // 大三元
                yaku.m_listHan.add(Yaku.Han.DAISAN);
                bYakuman = true;
            }
        }
        
        // Counts suits in use, the pair's included.
        int kind = 0;   // 使用種別数
        if (bFindJi)
        {
            kind++;
        }
        if (bFindManzu)
        {
            kind++;
        }
        if (bFindPinzu)
        {
            kind++;
        }
        if (bFindSouzu)
        {
            kind++;
        }
        
        // 字牌のみの使用
        if (1 == kind && bFindJi)
        {
            yaku.m_listHan.add(Yaku.Han.TUISO);
            bYakuman = true;
        }
        
        // 緑色
        if (bAllRyoku)
        {
            yaku.m_listHan.add(Yaku.Han.RYUISO);
            bYakuman = true;
        }
        
        if (bAll19)
        {
            yaku.m_listHan.add(Yaku.Han.CHINRO);
            bYakuman = true;
        }
        
        // 九連宝燈
        if (!bNaki)
        {
            // １種類のみの数牌使用
            if (1 == kind && (bFindManzu || bFindPinzu || bFindSouzu))
            {
                if (3 <= count1 && 1 <= count2 && 1 <= count3
                    && 1 <= count4 && 1 <= count5 && 1 <= count6
                    && 1 <= count7 && 1 <= count8 && 3 <= count9)
                {
                    yaku.m_listHan.add(Yaku.Han.CHUREN);
                    bYakuman = true;
                }
            }
        }
        
        // Ordinary scoring: fu entries first, then han entries. NASI is added only if no han entry
        // results.
        if (!bYakuman)
        {
            // 符
            
            // 副底
            yaku.m_listHu.add(Yaku.Hu.BASE);
            
            // 食い平和形のロン
            if (bPinhuType && bNaki && AgariType.RON == agari)
            {
                yaku.m_listHu.add(Yaku.Hu.KUI_PINHU);
            }
            
            // ツモ符またはロン符
            switch (agari)
            {
            case TUMO:  // ツモ
                // An open hand of pinfu shape is no pinfu, so it still gets the TUMO fu.
                if (!bPinhuType || bNaki)    // 平和のツモは符計算無し
                {
                    yaku.m_listHu.add(Yaku.Hu.TUMO);
                }
                break;
            case RON:   // ロン
                // Only a closed ron earns the extra fu.
                if (!bNaki)         // 鳴きありのロン和了は門前加符無し
                {
                    yaku.m_listHu.add(Yaku.Hu.MENZEN_RON);
                }
                break;
            default:
                throw new AssertionError();
            }
            
            // タンヤオ暗刻符
            switch (countAnkouTanyao)
            {
            case 0:     // 暗刻無し
                break;
            case 1:     // 暗刻1つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKO);
                break;
            case 2:     // 暗刻2つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKO2);
                break;
            case 3:     // 暗刻3つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKO3);
                break;
            case 4:     // 暗刻4つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKO4);
                break;
            default:
                throw new AssertionError();
            }
            
            // 么九牌暗刻符
            switch (countAnkouYaochu)
            {
            case 0:     // 暗刻無し
                break;
            case 1:     // 暗刻1つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKO);
                break;
            case 2:     // 暗刻2つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKO2);
                break;
            case 3:     // 暗刻3つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKO3);
                break;
            case 4:     // 暗刻4つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKO4);
                break;
            default:
                throw new AssertionError();
            }
            
            // タンヤオ明刻符
            switch (countMinkouTanyao)
            {
            case 0:     // 明刻無し
                break;
            case 1:     // 明刻1つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKO);
                break;
            case 2:     // 明刻2つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKO2);
                break;
            case 3:     // 明刻3つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKO3);
                break;
            case 4:     // 明刻4つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKO4);
                break;
            default:
                throw new AssertionError();
            }
            
            // 么九牌明刻符
            switch (countMinkouYaochu)
            {
            case 0:     // 明刻無し
                break;
            case 1:     // 明刻1つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKO);
                break;
            case 2:     // 明刻2つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKO2);
                break;
            case 3:     // 明刻3つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKO3);
                break;
            case 4:     // 明刻4つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKO4);
                break;
            default:
                throw new AssertionError();
            }
            
            // タンヤオ暗槓符
            switch (countAnkantuTanyao)
            {
            case 0:     // 暗槓無し
                break;
            case 1:     // 暗槓1つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKANTU);
                break;
            case 2:     // 暗槓2つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKANTU2);
                break;
            case 3:     // 暗槓3つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKANTU3);
                break;
            case 4:     // 暗槓4つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_ANKANTU4);
                break;
            default:
                throw new AssertionError();
            }
            
            // 么九牌暗槓符
            switch (countAnkantuYaochu)
            {
            case 0:     // 暗槓無し
                break;
            case 1:     // 暗槓1つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKANTU);
                break;
            case 2:     // 暗槓2つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKANTU2);
                break;
            case 3:     // 暗槓3つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKANTU3);
                break;
            case 4:     // 暗槓4つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_ANKANTU4);
                break;
            default:
                throw new AssertionError();
            }
            
            // タンヤオ明槓符
            switch (countMinkantuTanyao)
            {
            case 0:     // 明槓無し
                break;
            case 1:     // 明槓1つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKANTU);
                break;
            case 2:     // 明槓2つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKANTU2);
                break;
            case 3:     // 明槓3つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKANTU3);
                break;
            case 4:     // 明槓4つ
                yaku.m_listHu.add(Yaku.Hu.TANYAO_MINKANTU4);
                break;
            default:
                throw new AssertionError();
            }
            
            // 么九牌明槓符
            switch (countMinkantuYaochu)
            {
            case 0:     // 明槓無し
                break;
            case 1:     // 明槓1つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKANTU);
                break;
            case 2:     // 明槓2つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKANTU2);
                break;
            case 3:     // 明槓3つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKANTU3);
                break;
            case 4:     // 明槓4つ
                yaku.m_listHu.add(Yaku.Hu.YAOCHU_MINKANTU4);
                break;
            default:
                throw new AssertionError();
            }
            
            // 役牌雀頭符
            if (listAtama.isYakuhai(kazeBa, kazeJi))
            {
                yaku.m_listHu.add(Yaku.Hu.YAKU_ATAMA);
            }
            
            // 聴牌形符
            switch (typeTenpai)
            {
            case TANKI: // 単騎聴牌
                yaku.m_listHu.add(Yaku.Hu.TANKI_TEN);
                break;
            case KANCHAN:   // 嵌張聴牌
                yaku.m_listHu.add(Yaku.Hu.KANCHAN_TEN);
                break;
            case PENCHAN:   // 辺張聴牌
                yaku.m_listHu.add(Yaku.Hu.PENCHAN_TEN);
                break;
            case SYANPON:   // 双碰聴牌
                break;
            case RYANMEN:   // 両面聴牌
                break;
            default:
                throw new AssertionError();
            }
            
            // 翻
            
            // 門前ツモ
            if (!bNaki && agari == AgariType.TUMO)
            {
                yaku.m_listHan.add(Yaku.Han.MENZEN_TUMO);
            }
            
            // 小三元
            if (bSyousangen)
            {
                yaku.m_listHan.add(Yaku.Han.SYOUSAN);
            }
            
            // 役牌
            switch (countYakuhai)
            {
            case 0:     // 役なし
                break;
            case 1:     // 1つ役
                yaku.m_listHan.add(Yaku.Han.YAKUHAI);
                break;
            case 2:     // 2つ役
                yaku.m_listHan.add(Yaku.Han.YAKUHAI2);
                break;
            case 3:     // 3つ役
                yaku.m_listHan.add(Yaku.Han.YAKUHAI3);
                break;
            case 4:     // 4つ役
                yaku.m_listHan.add(Yaku.Han.YAKUHAI4);
                break;
            case 5:     // 5つ役
                yaku.m_listHan.add(Yaku.Han.YAKUHAI5);
                break;
            default:
                throw new AssertionError();
            }
            
            // 平和
            if (bPinhuType && !bNaki)
            {
                yaku.m_listHan.add(Yaku.Han.PINHU);
            }
            
            // タンヤオ
            if (bAllTanyao)
            {
                if (bNaki)
                {
                    yaku.m_listHan.add(Yaku.Han.KUI_TANYAO);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.TANYAO);
                }
            }
            
            // チャンタ系
            if (bChanta)
            {
                boolean bYaku = false;
                // 純チャン
                if (bJyunchan)
                {
                    if (bNaki)
                    {
                        yaku.m_listHan.add(Yaku.Han.KUI_JYUNCHAN);
                    }
                    else
                    {
                        yaku.m_listHan.add(Yaku.Han.JYUNCHAN);
                    }
                    bYaku = true;
                }
                
                // 混老頭
                if (bAllYaochu)
                {
                    yaku.m_listHan.add(Yaku.Han.HONRO);
                    bYaku = true;
                }
                
                // チャンタ
                if (!bYaku)
                {
                    if (bNaki)
                    {
                        yaku.m_listHan.add(Yaku.Han.KUI_CHANTA);
                    }
                    else
                    {
                        yaku.m_listHan.add(Yaku.Han.CHANTA);
                    }
                }
            }
            
            // 対々和
            if (4 == countKoutu + countKantu)
            {
                yaku.m_listHan.add(Yaku.Han.TOITOI);
            }
            
            // 三暗刻
            if (3 == countAnkou)
            {
                yaku.m_listHan.add(Yaku.Han.SANANKO);
            }
            
            // １種類のみの数牌使用
            if (1 == kind && (bFindManzu || bFindPinzu || bFindSouzu))
            {
                // 清一色
                if (bNaki)
                {
                    yaku.m_listHan.add(Yaku.Han.KUI_TINITU);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.TINITU);
                }
            }

            // ２種類使用（１種類が字牌）
            if (2 == kind && bFindJi && (bFindManzu || bFindPinzu || bFindSouzu))
            {
                // 混一色
                if (bNaki)
                {
                    yaku.m_listHan.add(Yaku.Han.KUI_HONITU);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.HONITU);
                }
            }

            // 一通
            // まずは萬子のみ判定
            if (1 <= countManzuSyuntu[1] && 1 <= countManzuSyuntu[4] && 1 <= countManzuSyuntu[7])
            {
                if (bNaki)
                {
                    yaku.m_listHan.add(Yaku.Han.KUI_ITTUU);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.ITTUU);
                }
            }
            // 次に筒子のみ判定
            if (1 <= countPinzuSyuntu[1] && 1 <= countPinzuSyuntu[4] && 1 <= countPinzuSyuntu[7])
            {
                if (bNaki)
                {
                    yaku.m_listHan.add(Yaku.Han.KUI_ITTUU);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.ITTUU);
                }
            }
            // 最後に索子のみ判定
            if (1 <= countSouzuSyuntu[1] && 1 <= countSouzuSyuntu[4] && 1 <= countSouzuSyuntu[7])
            {
                if (bNaki)
                {
                    yaku.m_listHan.add(Yaku.Han.KUI_ITTUU);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.ITTUU);
                }
            }
            
            // 一盃口・二盃口
            int countPeikou = 0;
            boolean bSansyoku = false;
            for (int i=1; i<=7; i++)
            {
                // 萬子
                if (2 <= countManzuSyuntu[i])
                {
                    countPeikou++;
                    if (4 <= countManzuSyuntu[i])
                    {
                        // ４つで二盃口判定のため、もう一つカウント
                        countPeikou++;
                    }
                }
                
                // 筒子
                if (2 <= countPinzuSyuntu[i])
                {
                    countPeikou++;
                    if (4 <= countPinzuSyuntu[i])
                    {
                        // ４つで二盃口判定のため、もう一つカウント
                        countPeikou++;
                    }
                }

                // 索子
                if (2 <= countSouzuSyuntu[i])
                {
                    countPeikou++;
                    if (4 <= countSouzuSyuntu[i])
                    {
                        // ４つで二盃口判定のため、もう一つカウント
                        countPeikou++;
                    }
                }
                
                // 三色同順
                if (1 <= countManzuSyuntu[i] && 1 <= countPinzuSyuntu[i] && 1 <= countSouzuSyuntu[i])
                {
                    bSansyoku = true;
                }
            }

            // 門前の場合のみ
            if (!bNaki && 1 <= countPeikou)
            {
                // ２つ以上なら二盃口
                if (2 <= countPeikou)
                {
                    yaku.m_listHan.add(Yaku.Han.RYANPEI);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.IPEI);
                }
            }
            
            // 三色同順
            if (bSansyoku)
            {
                if (bNaki)
                {
                    yaku.m_listHan.add(Yaku.Han.KUI_SANSYOKU);
                }
                else
                {
                    yaku.m_listHan.add(Yaku.Han.SANSYOKU);
                }
            }
                    
            // 三色同刻
            boolean bSandoko = false;
            // True when any number from 1 to 9 has a triplet or quad in all three numbered suits.
            for (int i=1; i<=9; i++)
            {
                if (bManzuKoutu[i] && bPinzuKoutu[i] && bSouzuKoutu[i])
                {
                    bSandoko = true;
                }
            }
            if (bSandoko)
            {
                yaku.m_listHan.add(Yaku.Han.SANDOKO);
            }
            
            // 三槓子
            if (3 == countKantu)
            {
                yaku.m_listHan.add(Yaku.Han.SANKANTU);
            }
            
            // Marks a valid split that earned no han, so the Yaku never has an empty han list.
            if (0 == yaku.m_listHan.size())
            {
                yaku.m_listHan.add(Yaku.Han.NASI);
            }
        }
        return yaku;
    }
    
    /**
     * 比較処理
     * @param other 比較するインスタンス
     * @return 常に0
     */
    public int compare(SeparateAgariHai other)
    {
        // Always 0, so every split compares equal to every other.
        int result = 0;
        return result;
    }
    
    /**
     * 聴牌種別
     *
     */
    enum TenpaiType
    {
        /**
         * The wait shape is chosen from where the winning tile sits in its group. Only tanki,
         * kanchan and penchan add fu.
         */
        RYANMEN,    // 両面聴牌
        KANCHAN,    // 嵌張聴牌
        PENCHAN,    // 辺張聴牌
        SYANPON,    // 双碰聴牌
        TANKI,      // 単騎聴牌
    }
    
    /**
     * 和了種別
     *
     */
    enum Type
    {
        /**
         * SISUPUTOU has no comment of its own; its evaluator always returns null, so such a split
         * is never scored.
         */
        SISUPUTOU,
        KOKUSIMUSOU,    // 国士無双
        TITOITU,        // 七対子
        SUMENTUIJANTOU, // 四面子一雀頭
    }
}
