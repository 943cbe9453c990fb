/*
 * Groups mahjong tiles and searches every way to split a hand into groups, both for a finished
 * hand (getSeparateAgariHai) and for a waiting hand (getSeparateTenpaiHai), and also writes one
 * group as JSON or HTML. Each search first counts tiles per id and tries the special shapes. For
 * the standard shape it then peels off quads, a pair and triplets, and last of all runs, down a
 * chain of private methods. Removal steps work on fresh HaiList copies through matching
 * can…/remove… pairs, but calcCount and several split methods reorder or empty the m_list they run
 * on. A finished branch yields a SeparateAgariHai or SeparateTenpaiHai whose m_data gathers the
 * groups, and each outer caller appends the groups it removed.
 */
package com.velnelor.android.MahjongCalcAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One group of tiles with its kind; during a split the same class also serves as the working hand
 * that tiles are removed from.
 */
class HaiList {

    /*
     牌の組の種別
    */
    enum Type {
        KOUTU,   /* 刻子 */
        KANTU,   /* 槓子 */
        SYUNTU,  /* 順子 */
        ATAMA,   /* 頭   */
        TOITU,   /* トイツ  */
        TATU,    /* 塔子 */
        KANCHAN, /* カンチャン */
        TANKI,   /* 単騎 */
        OTHER,   /* その他 国士無双、十三不塔 */
    }
    /**
     * Split methods remove tiles from this list, and calcCount and the run, seven-pairs and
     * thirteen-orphans methods sort it in place.
     */
    ArrayList<HaiInfo> m_list;
    /**
     * Stays null after the two list constructors until a caller assigns it; getHtml switches on
     * it, and a switch on a null enum throws NullPointerException, so it must be set first.
     */
    Type m_type;

    HaiList() {
        m_list = new ArrayList<HaiInfo>();
    }

    /**
     * The ArrayList copy constructor copies element references, so removals from this list leave
     * the argument list as it was while the HaiInfo objects stay shared.
     */
    HaiList(ArrayList<HaiInfo> data) {
        m_list = new ArrayList<HaiInfo>(data);
    }

    /**
     * Builds a called or stored meld from JSON: each array element becomes one HaiInfo and the
     * element count alone picks the kind, 2 as TOITU, 3 as KOUTU, 4 as KANTU; any other length, or
     * an element that is not an object, raises AssertionError.
     */
    HaiList(JSONArray jsonArray) {
        m_list = new ArrayList<HaiInfo>();
        int len = jsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject jsonHai;
            try {
                jsonHai = jsonArray.getJSONObject(i);
            }
            catch (JSONException e) {
                throw new AssertionError();
            }
            HaiInfo info = new HaiInfo(jsonHai);
            m_list.add(info);
        }
        switch (len) {
        case 2:
            m_type = Type.TOITU;
            break;
        case 3:
            m_type = Type.KOUTU;
            break;
        case 4:
            m_type = Type.KANTU;
            break;
        default:
            throw new AssertionError();
        }
    }

    /* 場風、自風 */
    boolean isYakuhai(KazeType kazeBa, KazeType kazeJi) {
        // The whole group is judged by its first tile, so m_list must not be empty; it counts as
        // yakuhai when countYakuHai reports at least one for the round and seat winds given.
        HaiInfo hai = m_list.get(0);
        int count = hai.countYakuHai(kazeBa, kazeJi);
        return (1 <= count);
    }

    /**
     * Writes the group as a JSON array: '[' at the given indent, each tile on its own line one
     * space deeper, and ']' back at the given indent. With indent "  " the tiles get "   "; an
     * empty list yields '[' and ']' on two lines.
     */
    public void appendJson(StringBuilder sb, String indent) {
        String indent_next = indent + " ";
        boolean bFirst = true;
        sb.append(indent);
        sb.append("[");
        for (HaiInfo info : m_list) {
            // The comma is written before the newline of every tile but the first, so no comma
            // follows the last tile.
            if (bFirst) {
                bFirst = false;
            }
            else {
                sb.append(",");
            }
            sb.append("\n");
            info.appendJson(sb, indent_next);
        }
        sb.append("\n");
        sb.append(indent);
        sb.append("]");
    }

    /**
     * Builds a nowrap HTML span of tile images; m_type decides which tiles are drawn sideways or
     * face down.
     */
    String getHtml() {
        String html = "<span style=\"white-space:nowrap;\">";
        int i = 1;
        // 刻子、順子、槓子は横組を含む
        switch (m_type) {
        // For a quad, the first tile is drawn sideways and the fourth upright when each is OPEN,
        // and either end that is not OPEN is drawn face down; the two middle tiles are always
        // upright. Which tiles count as first and fourth follows the order of m_list.
        case KANTU:
            for (HaiInfo hai : m_list) {
                if (i == 1) {
                    if (hai.m_state == HaiInfo.State.OPEN) {
                        html += hai.getHtmlYoko();
                    }
                    else {
                        html += HaiInfo.getHtmlUra();
                    }
                }
                else if (i == 4) {
                    if (hai.m_state == HaiInfo.State.OPEN) {
                        html += hai.getHtmlTate();
                    }
                    else {
                        html += HaiInfo.getHtmlUra();
                    }
                }
                else {
                    html += hai.getHtmlTate();
                }
                i++;
            }
            break;
        // For a triplet or run only the first tile varies: sideways when OPEN, upright otherwise.
        case KOUTU:
        case SYUNTU:
            for (HaiInfo hai : m_list) {
                if (i == 1) {
                    if (hai.m_state == HaiInfo.State.OPEN) {
                        html += hai.getHtmlYoko();
                    }
                    else {
                        html += hai.getHtmlTate();
                    }
                }
                else {
                    html += hai.getHtmlTate();
                }
                i++;
            }
            break;
        // Pairs, waits and OTHER groups are drawn all upright.
        default:
            for (HaiInfo hai : m_list) {
                html += hai.getHtmlTate();
            }
        }
        html += "</span>";
        return html;
    }

    /**
     * Draws the same span as getHtml but leaves out each tile flagged as the winning one and draws
     * the rest upright, whatever m_type is.
     */
    String getHtmlNotAgari() {
        String html = "<span style=\"white-space:nowrap;\">";
        for (HaiInfo hai : m_list) {
        if (hai.m_agari == HaiInfo.Agari.NO) {
        html += hai.getHtmlTate();
        }
        }
        html += "</span>";
        return html;
    }

    /**
     * Returns the first tile flagged Agari.YES in list order, or null when the group has none.
     */
    HaiInfo getAgari() {
        for (HaiInfo hai : m_list) {
            if (hai.m_agari == HaiInfo.Agari.YES) {
                return hai;
            }
        }
        return null;
    }

    /**
     * Puts every tile into a new HaiKind, which the split methods then ask for ids with a given
     * count and for the first tile of an id.
     */
    HaiKind splitByHaiId() {
        HaiKind data = new HaiKind();
        for (HaiInfo hai : m_list) {
            data.add(hai);
        }
        return data;
    }

    /**
     * Sorts m_list in place by descending id so that equal ids sit together, then walks it once,
     * passing the length of each run of equal ids to CountInfo.tally while m_countAll counts every
     * tile. For ids 5,5,5,3,1 this calls tally(3), tally(1), tally(1) and leaves m_countAll at 5.
     */
    private CountInfo calcCount() {
        CountInfo info = new CountInfo();
        // 同じ牌が並ぶように、牌IDの降順でソートする
        // 同じ牌が何枚あるかを数える
        Collections.sort(m_list, new Comparator<HaiInfo>() {
                public int compare(HaiInfo a, HaiInfo b) {
                    return (a.m_id <  b.m_id ? 1 :
                            a.m_id >  b.m_id ? -1 : 0);
                }
            });
        boolean bFirst = true;
        HaiInfo haiPrev = null;
        int count = 0;
        for (HaiInfo hai : m_list) {
            info.m_countAll++;
            if (bFirst) {
                count = 1;
                bFirst = false;
            }
            else if (haiPrev.m_id == hai.m_id) {
                count++;
            }
            else {
                info.tally(count);
                count = 1;
            }
            haiPrev = hai;
        }
        // The last run is only tallied after the loop; on an empty list this call passes 0.
        info.tally(count);
        return info;
    }

  /**
   * Collects finished-hand splits in two ways, with the winning tile inside the pair and with a
   * pair of held, non-winning tiles, and concatenates both result lists.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiByAtamaAgari() {
    ArrayList<SeparateAgariHai> data = new ArrayList<SeparateAgariHai>();
    // 和了牌を含むアタマを抜き出す
    int idAgari = getAgariId();
    // getAgariId returns -1 when no tile carries Agari.YES.
    if (idAgari < 0) {
      // 和了牌が無いので何もしない
    }
    else if (! canAtama(idAgari, HaiInfo.State.CLOSE, HaiInfo.Agari.YES)) {
      // 取り出せないので何もしない
    }
    else {
      // canAtama with Agari.YES has confirmed the winning tile plus one held, non-winning tile of
      // its id. The pair is cut from a copy so that the second search below still sees the full
      // hand.
      HaiList tmp = new HaiList(this.m_list);
      HaiList list = new HaiList(tmp.removeAtama(idAgari, HaiInfo.State.CLOSE, HaiInfo.Agari.YES));
      list.m_type = Type.ATAMA;
      // With the only winning tile gone, the triplet search finds no winning tile, so its runs
      // come from the plain greedy pass.
      ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiByKotu();
      if (data2 != null) {
        for (SeparateAgariHai sep : data2) {
          // The pair is appended to every split of the remaining tiles, and all of them share this
          // one HaiList object.
          sep.m_data.add(list);
        }
        data.addAll(data2);
      }
    }

    // This search runs on this list with the winning tile still in place, so that tile ends up in
    // a triplet or a run.
    ArrayList<SeparateAgariHai> data2 = getSeparateAgariHaiByAtama();
    if (data2 != null) {
      data.addAll(data2);
    }

    return data;
  }

  /**
   * Labels each wait split from the quad search as the four-groups-and-a-pair shape; a null from
   * the quad search is passed through unchanged.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiBySumentuIjantou(int countKan) {
    ArrayList<SeparateTenpaiHai> data = getSeparateTenpaiHaiByKan(countKan);
    if (data != null) {
      for (SeparateTenpaiHai sep : data) {
        sep.m_type = SeparateTenpaiHai.Type.SUMENTUIJANTOU;
      }
    }
    return data;
  }

  /**
   * Labels each finished split as the four-groups-and-a-pair shape and sorts its groups; a null
   * from the quad search is passed through unchanged.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiBySumentuIjantou(int countKan) {
    ArrayList<SeparateAgariHai> data = getSeparateAgariHaiByKan(countKan);
    if (data != null) {
      for (SeparateAgariHai sep : data) {
        sep.m_type = SeparateAgariHai.Type.SUMENTUIJANTOU;

        // 安定させるため、牌順にソートし、頭を最後にする
        Collections.sort(sep.m_data, new Comparator<HaiList>() {
            public int compare(HaiList object1, HaiList object2) {
              return object1.compare(object2);
            }
          });
      }
    }
    return data;
  }

  /**
   * Orders two groups: a pair goes after the other group, otherwise HaiInfo.compare on the first
   * tiles decides, and on a tie the run goes after the other group. A triplet of 3s and a run
   * starting at 3 therefore sort triplet first. Groups other than pairs must not be empty.
   */
  protected int compare(HaiList object2) {
    int cmp = 0;
    HaiList object1 = this;

    if (object1.m_type == Type.ATAMA) {
      cmp = 1;
    }
    else if (object2.m_type == Type.ATAMA) {
      cmp = -1;
    }
    else {
      HaiInfo object1hai0 = object1.m_list.get(0);
      HaiInfo object2hai0 = object2.m_list.get(0);
      cmp = object1hai0.compare(object2hai0);
      if (cmp == 0) {
        if (object1.m_type == Type.SYUNTU) {
          cmp = 1;
        }
        else if (object2.m_type == Type.SYUNTU) {
          cmp = -1;
        }
      }
    }

    return cmp;
  }

  /**
   * Splits a 13-tile seven-pairs wait into pairs and single tiles. The walk keeps one pending
   * tile: an equal next tile closes a TOITU with it, and a different next tile turns the pending
   * one into a TANKI and becomes pending itself.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByTitoitu() {
    // 同じ牌が並ぶようにソートする
    Collections.sort(m_list, new Comparator<HaiInfo>() {
        public int compare(HaiInfo a, HaiInfo b) {
          return (a.m_id == b.m_id ? 0 : -1);
        }
      });

    // 対子と単騎に分ける
    ArrayList<SeparateTenpaiHai> data = new ArrayList<SeparateTenpaiHai>();
    SeparateTenpaiHai sep = new SeparateTenpaiHai();
    {
      ArrayList<HaiInfo> list = null;
      HaiInfo haiOne = null;
      // For ids A A B C C the walk yields TOITU(A), then B is still pending when C arrives, so B
      // becomes TANKI, then TOITU(C). Four equal tiles give two TOITU.
      for (HaiInfo hai : m_list) {
        if (haiOne == null) {
          list = new ArrayList<HaiInfo>();
          list.add(hai);
          haiOne = hai;
        }
        else {
          if (haiOne.m_id == hai.m_id) {
            list.add(hai);
            HaiList haiList = new HaiList(list);
            haiList.m_type = Type.TOITU;
            sep.m_data.add(haiList);
            list = null;
            haiOne = null;
          }
          else {
            HaiList haiList = new HaiList(list);
            haiList.m_type = Type.TANKI;
            sep.m_data.add(haiList);
            list = new ArrayList<HaiInfo>();
            list.add(hai);
            haiOne = hai;
          }
        }
      }
      // A tile still pending when the walk ends is the last single and becomes a TANKI.
      if (haiOne != null) {
        HaiList haiList = new HaiList(list);
        haiList.m_type = Type.TANKI;
        sep.m_data.add(haiList);
      }
    }
    sep.m_type = SeparateTenpaiHai.Type.TITOITU;
    data.add(sep);

    return data;
  }

  /**
   * Accepts a 14-tile hand as seven pairs only when each tile is the winning tile or held CLOSE
   * and, after each closed pair, the next two tiles match; any failure returns null instead of a
   * split.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiByTitoitu() {
    // 副露した牌があれば七対子ではない
    // 同じ牌が並ぶようにソートする
    Collections.sort(m_list, new Comparator<HaiInfo>() {
        public int compare(HaiInfo a, HaiInfo b) {
          return (a.m_id == b.m_id ? 0 : -1);
        }
      });

    // 2枚ずつ対子にする
    ArrayList<SeparateAgariHai> data = new ArrayList<SeparateAgariHai>();
    SeparateAgariHai sep = new SeparateAgariHai();
    {
      ArrayList<HaiInfo> list = null;
      HaiInfo haiOne = null;
      for (HaiInfo hai : m_list) {
        // A tile that is neither the winning one nor CLOSE belongs to a called meld, and that
        // rules the shape out.
        if (hai.m_agari != HaiInfo.Agari.YES && hai.m_state != HaiInfo.State.CLOSE) {
          data = null;
          break;
        }
        if (haiOne == null) {
          list = new ArrayList<HaiInfo>();
          list.add(hai);
          haiOne = hai;
        }
        else {
          if (haiOne.m_id == hai.m_id) {
            list.add(hai);
            HaiList haiList = new HaiList(list);
            haiList.m_type = Type.TOITU;
            sep.m_data.add(haiList);
            list = null;
            haiOne = null;
          }
          else {
            // Two neighbouring tiles that differ cannot pair, so the whole shape fails.
            data = null;
            break;
          }
        }
      }
      if (data != null) {
        sep.m_type = SeparateAgariHai.Type.TITOITU;
        data.add(sep);
      }
    }

    return data;
  }

  /**
   * Moves the one pair out as ATAMA and keeps this object, relabelled OTHER, as the group of
   * eleven singles; the split holds both and is typed SIRYANPUTOU. Because this object itself
   * becomes a group, callers pass a copy.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByKokusimusou() {
    // 同じ牌が並ぶようにソートする
    Collections.sort(m_list, new Comparator<HaiInfo>() {
        public int compare(HaiInfo a, HaiInfo b) {
          return (a.m_id == b.m_id ? 0 : -1);
        }
      });

    // 対子を頭として抜き出し、残りを国士無双の形とする
    {
      HaiList listAtama = new HaiList();
      HaiInfo haiPrev = null;
      for (HaiInfo hai : m_list) {
        // The first tile only primes haiPrev; after that each tile is compared with the one just
        // before it.
        if (haiPrev == null) {
          haiPrev = hai;
          continue;
        }
        if (haiPrev.m_id == hai.m_id) {
          // 頭を抜き出す
          listAtama.m_list.add(haiPrev);
          listAtama.m_list.add(hai);
          listAtama.m_type = Type.ATAMA;
          // Both pair tiles leave this list so the remaining group holds only the singles. The
          // loop stops at the first pair; if none is found, listAtama stays empty and m_type is
          // left as it was.
          m_list.remove(haiPrev);
          m_list.remove(hai);
          m_type = Type.OTHER;
          break;
        }
        haiPrev = hai;
      }

      ArrayList<SeparateTenpaiHai> data = new ArrayList<SeparateTenpaiHai>();
      SeparateTenpaiHai sep = new SeparateTenpaiHai();
      sep.m_data.add(listAtama);
      sep.m_data.add(this);
      sep.m_type = SeparateTenpaiHai.Type.SIRYANPUTOU;
      data.add(sep);
      return data;
    }
  }

  /**
   * Does the same pair extraction as the wait version for a 14-tile hand, typed KOKUSIMUSOU, after
   * rejecting any non-winning tile that is not CLOSE. The tile counts come from the caller: twelve
   * single ids and one pair.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiByKokusimusou() {
    // 同じ牌が並ぶようにソートする
    Collections.sort(m_list, new Comparator<HaiInfo>() {
        public int compare(HaiInfo a, HaiInfo b) {
          return (a.m_id == b.m_id ? 0 : -1);
        }
      });

    // 和了牌以外に副露した牌があれば国士無双ではない
    for (HaiInfo hai : m_list) {
      // The empty then-branch accepts the winning tile in any state and every held tile; any other
      // tile ends the check with null.
      if (hai.m_agari == HaiInfo.Agari.YES || hai.m_state == HaiInfo.State.CLOSE) {}
      else {
        return null;
      }
    }

    {
      HaiList listAtama = new HaiList();
      HaiInfo haiPrev = null;
      for (HaiInfo hai : m_list) {
        if (haiPrev == null) {
          haiPrev = hai;
          continue;
        }
        if (haiPrev.m_id == hai.m_id) {
          // 頭を抜き出す
          listAtama.m_list.add(haiPrev);
          listAtama.m_list.add(hai);
          listAtama.m_type = Type.ATAMA;
          m_list.remove(haiPrev);
          m_list.remove(hai);
          m_type = Type.OTHER;
          break;
        }
        haiPrev = hai;
      }

      ArrayList<SeparateAgariHai> data = new ArrayList<SeparateAgariHai>();
      SeparateAgariHai sep = new SeparateAgariHai();
      sep.m_data.add(listAtama);
      sep.m_data.add(this);
      sep.m_type = SeparateAgariHai.Type.KOKUSIMUSOU;
      data.add(sep);
      return data;
    }
  }


  /**
   * Tries each way of taking countKan quads out of the ids that have four tiles, sends the rest to
   * getSeparateAgariHaiByAtamaAgari, and adds the quads to every split. Returns null when fewer
   * such ids exist than quads needed; a countKan outside 0..4 raises AssertionError.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiByKan(int countKan) {
    // pat[k-1] lists index sets of size k into listCount4, ordered so that the first C(n,k)
    // entries use only indices below n.
    int[][][] pat =
      {
        { {0}, {1}, {2} },
        { {0,1}, {0,2}, {1,2}, {0,3}, {1,3}, {2,3} },
        { {0,1,2}, {0,1,3}, {0,2,3}, {1,2,3} },
        { {0,1,2,3} },
      };
    // kind[k-1][n-1] is C(n,k), the number of entries of pat[k-1] to try when n ids have four
    // tiles; for k=2 and n=3 it is 3, giving {0,1}, {0,2} and {1,2}.
    int[][] kind =
      {
        { 1, 2, 3 },
        { 0, 1, 3, 6 },
        { 0, 0, 1, 4 },
        { 0, 0, 0, 1 },
      };
    if (0 <= countKan && countKan <= 4) {}
    else {
      throw new AssertionError();
    }

    HaiKind kindHai = this.splitByHaiId();
    ArrayList<Integer> listCount4 = kindHai.getCountXList(4);
    int countCount4 = listCount4.size();
    ArrayList<SeparateAgariHai> data;

    if (countCount4 < countKan) {
      // 4枚ある牌の種類より槓子が多いので、ありえない
      data = null;
    }
    else {
      data = new ArrayList<SeparateAgariHai>();

      // With no quads, the hand goes straight to the pair search on a copy.
      if (countKan == 0) {
        HaiList tmp = new HaiList(this.m_list);
        ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiByAtamaAgari();
        if (data2 != null) {
          data.addAll(data2);
        }
      }
      else {
        // Each combination starts from a fresh copy, so quads removed in one try do not carry over
        // into the next.
        for (int i = 0; i < kind[countKan - 1][countCount4 - 1]; i++) {
          HaiList tmp = new HaiList(this.m_list);

          // リストの作成
          ArrayList<HaiList> kanList = new ArrayList<HaiList>();

          boolean bEnable = true;
          // カンを取り出してみる。
          for (int j = 0; j < pat[countKan - 1][i].length; j++) {
            int pos = pat[countKan - 1][i][j];
            int id = listCount4.get(pos);
            // canKan wants all four tiles in one state and no winning tile after the first one
            // met; only then does removeAllById take them out of the copy.
            if (tmp.canKan(id)) {
              HaiList list = new HaiList(tmp.removeAllById(id));
              list.m_type = Type.KANTU;
              kanList.add(list);
            }
            else {
              // 取り出せないので次へ
              bEnable = false;
              // The flag already rejects this combination; continue only moves on to the next
              // index.
              continue;
            }
          }

          if (bEnable) {
            // 順子、刻子、頭からの取り出し
            ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiByAtamaAgari();
            if (data2 != null) {
              for (SeparateAgariHai sep : data2) {
                // Every split of the remaining tiles gets the same quad groups added.
                sep.m_data.addAll(kanList);
              }
              data.addAll(data2);
            }
          }
        }
      }
    }

    return data;
  }

  /**
   * Enumerates quads exactly as the finished-hand version does, with pat and kind read the same
   * way, but sends the remaining tiles to the wait triplet search getSeparateTenpaiHaiByKotu.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByKan(int countKan) {
    int[][][] pat =
      {
        { {0}, {1}, {2} },
        { {0,1}, {0,2}, {1,2}, {0,3}, {1,3}, {2,3} },
        { {0,1,2}, {0,1,3}, {0,2,3}, {1,2,3} },
        { {0,1,2,3} },
      };
    int[][] kind =
      {
        { 1, 2, 3 },
        { 0, 1, 3, 6 },
        { 0, 0, 1, 4 },
        { 0, 0, 0, 1 },
      };
    if (0 <= countKan && countKan <= 4) {}
    else {
      throw new AssertionError();
    }

    HaiKind kindHai = this.splitByHaiId();
    ArrayList<Integer> listCount4 = kindHai.getCountXList(4);
    int countCount4 = listCount4.size();
    ArrayList<SeparateTenpaiHai> data;

    if (countCount4 < countKan) {
      // 4枚ある牌の種類より槓子が多いので、ありえない
      data = null;
    }
    else {
      data = new ArrayList<SeparateTenpaiHai>();

      if (countKan == 0) {
        HaiList tmp = new HaiList(this.m_list);
        ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByKotu();
        if (data2 != null) {
          data.addAll(data2);
        }
      }
      else {
        for (int i = 0; i < kind[countKan - 1][countCount4 - 1]; i++) {
          HaiList tmp = new HaiList(this.m_list);

          // リストの作成
          ArrayList<HaiList> kanList = new ArrayList<HaiList>();

          boolean bEnable = true;
          // カンを取り出してみる。
          for (int j = 0; j < pat[countKan - 1][i].length; j++) {
            int pos = pat[countKan - 1][i][j];
            int id = listCount4.get(pos);
            if (tmp.canKan(id)) {
              HaiList list = new HaiList(tmp.removeAllById(id));
              list.m_type = Type.KANTU;
              kanList.add(list);
            }
            else {
              // 取り出せないので次へ
              bEnable = false;
              continue;
            }
          }

          if (bEnable) {
            // 順子、刻子、頭からの取り出し
            ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByKotu();
            if (data2 != null) {
              for (SeparateTenpaiHai sep : data2) {
                sep.m_data.addAll(kanList);
              }
              data.addAll(data2);
            }
          }
        }
      }
    }

    return data;
  }

  /**
   * Public entry for a waiting hand. Counts tiles per id, rejects counts that cannot form groups
   * or sizes outside 13..17, and gathers splits from each shape that applies. Calling it reorders
   * m_list through calcCount.
   */
  public ArrayList<SeparateTenpaiHai> getSeparateTenpaiHai() {
    CountInfo info = calcCount();
    ArrayList<SeparateTenpaiHai> data;
    // Each quad adds one tile to a 13-tile hand, so countAll - 13 quads are needed and at least
    // that many ids must hold four tiles; 15 tiles need two.
    if (info.m_countOther != 0) {
      // 組にならない枚数の牌がある
      data = null;
    }
    else if (13 <= info.m_countAll && info.m_countAll <= 17) {
      // 13枚から、槓子1つにつき1枚多い17枚まで
      if (info.m_count4 < info.m_countAll - 13) {
        // 4枚ある牌の種類が槓子の数より少ないのでありえない
        data = null;
      }
      else {
        data = new ArrayList<SeparateTenpaiHai>();

        // 13枚全て違う牌(十三不塔)
        if (info.m_count1 == 13 && info.m_countAll == 13) {
          // Thirteen different tiles become a single OTHER group typed SISANPUTOU.
          SeparateTenpaiHai sep = new SeparateTenpaiHai();
          HaiList tmp = new HaiList(this.m_list);
          tmp.m_type = Type.OTHER;
          sep.m_data.add(tmp);
          sep.m_type = SeparateTenpaiHai.Type.SISANPUTOU;
          data.add(sep);
        }

        // 国士無双をチェック
        if (info.m_count1 == 11 && info.m_count2 == 1 && info.m_countAll == 13) {
          // Eleven single ids plus one pair make the thirteen tiles of the thirteen-orphans wait.
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByKokusimusou();
          if (data2 != null) {
            data.addAll(data2);
          }
        }
        // 七対子をチェック
        if (2 * info.m_count2 + 4 * info.m_count4 == 12
            && info.m_countAll == 13) {
          // Pairs and quads filling 12 tiles leave one single: six pairs and a single, or four
          // pairs, one quad and a single, since 2*4 + 4 = 12.
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByTitoitu();
          if (data2 != null) {
            data.addAll(data2);
          }
        }
        // 4面子1雀頭の形
        {
          // The standard shape is always tried, with countAll - 13 quads.
          int kan = info.m_countAll - 13;
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiBySumentuIjantou(kan);
          if (data2 != null) {
            data.addAll(data2);
          }
        }

        // An empty result is reported as null, so callers only need to test for null.
        if (data.size() <= 0) {
          data = null;
        }
      }
    }
    else {
      data = null;
    }

    return data;
  }

  /**
   * Public entry for a finished hand: the same counting and rejection as the wait version, for
   * 14..18 tiles, trying thirteen orphans, seven pairs and four groups with a pair. It returns
   * null when no split exists or the counts are impossible.
   */
  public ArrayList<SeparateAgariHai> getSeparateAgariHai() {
    CountInfo info = calcCount();
    ArrayList<SeparateAgariHai> data;
    // Here countAll - 14 quads are needed, so 16 tiles require two ids with four tiles.
    if (info.m_countOther != 0) {
      // 組にならない枚数の牌がある
      data = null;
    }
    else if (14 <= info.m_countAll && info.m_countAll <= 18) {
      // 14枚から、槓子1つにつき1枚多い18枚まで
      if (info.m_count4 < info.m_countAll - 14) {
        // 4枚ある牌の種類が槓子の数より少ないのでありえない
        data = null;
      }
      else {
        data = new ArrayList<SeparateAgariHai>();

        // 国士無双をチェック
        if (info.m_count1 == 12 && info.m_count2 == 1 && info.m_countAll == 14) {
          // Twelve single ids and one pair make 14 tiles.
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiByKokusimusou();
          if (data2 != null) {
            data.addAll(data2);
          }
        }
        // 七対子をチェック
        if (2 * info.m_count2 + 4 * info.m_count4 == 14
            && info.m_countAll == 14) {
          // A quad counts as two pairs here: five pairs and one quad give 2*5 + 4 = 14.
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiByTitoitu();
          if (data2 != null) {
            data.addAll(data2);
          }
        }
        // 2枚以上ある牌があれば4面子1雀頭の形をチェック
        if (1 <= info.m_count2 + info.m_count3 + info.m_count4) {
          // The standard shape needs a pair, so it is only tried when some id occurs at least
          // twice.
          int kan = info.m_countAll - 14;
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiBySumentuIjantou(kan);
          if (data2 != null) {
            data.addAll(data2);
          }
        }

        if (data.size() <= 0) {
          data = null;
        }
      }
    }
    else {
      data = null;
    }

    return data;
  }

  /**
   * For each id with two or more tiles, cuts a pair of held, non-winning tiles from a fresh copy
   * and sends the rest to the triplet search that may also use the winning tile; the pair is added
   * to every split found.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiByAtama() {
    // 和了牌を含まない手持ちのアタマを取り出す
    // 可能性のある牌を取り出す
    HaiKind kindHai = splitByHaiId();
    ArrayList<Integer> listCount2More = kindHai.getCountXMoreList(2);

    // 可能性の数だけ繰り返し
    int countCount2More = listCount2More.size();
    ArrayList<SeparateAgariHai> data;
    // Returns null only when no id has two tiles; otherwise the result is a list that may be
    // empty.
    if (countCount2More <= 0) {
      data = null;
    }
    else {
      data = new ArrayList<SeparateAgariHai>();

      // 2個以上ある牌に対してループ。
      HaiInfo.State state = HaiInfo.State.CLOSE;
      HaiInfo.Agari agari = HaiInfo.Agari.NO;
      for (int i = 0; i < countCount2More; i++) {
        int id = listCount2More.get(i);
        HaiList tmp = new HaiList(this.m_list);
        if (tmp.canAtama(id, state, agari)) {
          // 頭の取り出し
          HaiList list = new HaiList(tmp.removeAtama(id, state, agari));
          list.m_type = Type.ATAMA;
          // 刻子からの取り出し
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiByKotuAgari();
          if (data2 != null) {
            for (SeparateAgariHai sep : data2) {
              sep.m_data.add(list);
            }
            data.addAll(data2);
          }
        }
      }
    }

    return data;
  }

  /**
   * Builds waits around a pair of held, non-winning tiles. For each such pair it first tries a
   * second pair with everything else in runs, giving two TOITU. It then treats the pair as ATAMA
   * and tries an adjacent two-tile wait or a gap wait, again with everything else in runs.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByToitu() {
    // 可能性のある牌を取り出す
    HaiKind kindHai = splitByHaiId();
    ArrayList<Integer> listCount2More = kindHai.getCountXMoreList(2);

    // 可能性の数だけ繰り返し
    int countCount2More = listCount2More.size();
    ArrayList<SeparateTenpaiHai> data;
    if (countCount2More <= 0) {
      data = null;
    }
    else {
      data = new ArrayList<SeparateTenpaiHai>();

      // 2個以上ある牌に対してループ。
      // 全部の牌に対してトイツを取り出し
      for (int i = 0; i < countCount2More; i++) {
        int id = listCount2More.get(i);
        HaiList tmp = new HaiList(this.m_list);
        HaiInfo.State state = HaiInfo.State.CLOSE;
        HaiInfo.Agari agari = HaiInfo.Agari.NO;
        if (tmp.canAtama(id, state, agari)) {
          // トイツを取り出したもの
          ArrayList<HaiInfo> listRemove = tmp.removeAtama(id, state, agari);
          HaiList list = new HaiList(listRemove);
          list.m_type = Type.TOITU;

          // 他のトイツがないかチェック
          for (int j = i + 1; j < countCount2More; j++) {
            // Only ids later in the list serve as the second pair, so each pair of pairs is built
            // once.
            int id2nd = listCount2More.get(j);
            // The second pair comes from another copy because tmp must still hold the rest of the
            // hand for the ATAMA branch below.
            HaiList tmp2nd = new HaiList(tmp.m_list);
            if (tmp2nd.canAtama(id2nd, state, agari)) {
              // 2つ目のトイツの取り出し
              HaiList list2nd = new HaiList(tmp2nd.removeAtama(id2nd, state, agari));
              list2nd.m_type = Type.TOITU;

              // 順子抜き出しパターン
              {
                ArrayList<SeparateTenpaiHai> data2 = tmp2nd.getSeparateTenpaiHaiBySyuntu();
                if (data2 != null) {
                  for (SeparateTenpaiHai sep : data2) {
                    sep.m_data.add(list);
                    sep.m_data.add(list2nd);
                  }
                  data.addAll(data2);
                }
              }
            }
          }

          // 頭を取り出した上で
          {
            // The same removed tiles are wrapped a second time as ATAMA, so the TOITU and ATAMA
            // groups are separate objects.
            HaiList list1 = new HaiList(listRemove);
            list1.m_type = Type.ATAMA;

            // 塔子
            {
              ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByTatu();
              if (data2 != null) {
                for (SeparateTenpaiHai hai : data2) {
                  hai.m_data.add(list1);
                }
                data.addAll(data2);
              }
            }

            // カンチャン
            {
              ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByKanchan();
              if (data2 != null) {
                for (SeparateTenpaiHai hai : data2) {
                  hai.m_data.add(list1);
                }
                data.addAll(data2);
              }
            }
          }
        }
      }
    }

    return data;
  }

  /**
   * For each distinct id, takes that id's first tile as the start of an adjacent two-tile wait (n
   * and n+1, same type, both CLOSE), removes it from a fresh copy and requires the rest to be
   * runs. A start of 8 is allowed, so 8-9 is tried here too. It returns null rather than an empty
   * list.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByTatu() {
    ArrayList<SeparateTenpaiHai> data = new ArrayList<SeparateTenpaiHai>();
    HaiKind haiKind = splitByHaiId();
    Set<Integer> setId = haiKind.getIdSet();
    for (int id : setId) {
      HaiInfo haiInfo = haiKind.getFirstHaiInfo(id);
      HaiList tmp = new HaiList(this.m_list);
      HaiInfo.State state = HaiInfo.State.CLOSE;
      if (tmp.canTatu(haiInfo, state)) {
        // 塔子の取り出し
        HaiList list = new HaiList(tmp.removeTatu(haiInfo, state));
        list.m_type = Type.TATU;
        ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiBySyuntu();
        if (data2 != null) {
          for (SeparateTenpaiHai sep : data2) {
            sep.m_data.add(list);
          }
          data.addAll(data2);
        }
      }
    }

    if (data.size() == 0) {
      data = null;
    }
    return data;
  }

  /**
   * Works like getSeparateTenpaiHaiByTatu with a gap of two numbers (n and n+2); starts of 8 and 9
   * and honor tiles are ruled out by canKanchan.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByKanchan() {
    ArrayList<SeparateTenpaiHai> data = new ArrayList<SeparateTenpaiHai>();
    HaiKind haiKind = splitByHaiId();
    Set<Integer> setId = haiKind.getIdSet();
    for (int id : setId) {
      HaiInfo haiInfo = haiKind.getFirstHaiInfo(id);
      HaiList tmp = new HaiList(this.m_list);
      HaiInfo.State state = HaiInfo.State.CLOSE;
      if (tmp.canKanchan(haiInfo, state)) {
        // カンチャンの取り出し
        HaiList list = new HaiList(tmp.removeKanchan(haiInfo, state));
        list.m_type = Type.KANCHAN;
        ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiBySyuntu();
        if (data2 != null) {
          for (SeparateTenpaiHai sep : data2) {
            sep.m_data.add(list);
          }
          data.addAll(data2);
        }
      }
    }

    if (data.size() == 0) {
      data = null;
    }
    return data;
  }

  /**
   * Tries each distinct id as a single waiting tile, one held, non-winning tile, and requires
   * every other tile to form runs. Triplets were already taken out by getSeparateTenpaiHaiByKotu
   * before this runs.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByTanki() {
    ArrayList<SeparateTenpaiHai> data = new ArrayList<SeparateTenpaiHai>();
    HaiKind haiKind = splitByHaiId();
    Set<Integer> setId = haiKind.getIdSet();
    for (int id : setId) {
      HaiList tmp = new HaiList(this.m_list);
      if (tmp.canTanki(id)) {
        // 単騎の取り出し
        HaiList list = new HaiList(tmp.removeTanki(id));
        list.m_type = Type.TANKI;
        ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiBySyuntu();
        if (data2 != null) {
          for (SeparateTenpaiHai sep : data2) {
            sep.m_data.add(list);
          }
          data.addAll(data2);
        }
      }
    }

    if (data.size() == 0) {
      data = null;
    }
    return data;
  }

  /**
   * Combines the pair-based waits and the single-tile waits, and returns null when both give
   * nothing.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByAtama() {
    ArrayList<SeparateTenpaiHai> data = new ArrayList<SeparateTenpaiHai>();

    // トイツからの取り出しと単騎からの取り出し
    {
      ArrayList<SeparateTenpaiHai> data2 = getSeparateTenpaiHaiByToitu();
      if (data2 != null) {
        data.addAll(data2);
      }
    }
    {
      ArrayList<SeparateTenpaiHai> data2 = getSeparateTenpaiHaiByTanki();
      if (data2 != null) {
        data.addAll(data2);
      }
    }

    if (data.size() == 0) {
      data = null;
    }
    return data;
  }

  /**
   * First runs the wait search with no triplets removed, then again for every non-empty subset of
   * the ids with three or more tiles, removing the chosen triplets from a fresh copy before the
   * pair and wait search. The found triplets are added to every split.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiByKotu() {
    // pat[n-1] holds all 2^n - 1 non-empty subsets of n indices; for n = 2 these are {0}, {1} and
    // {0,1}.
    int[][][] pat =
      {
        { {0} },
        { {0}, {1}, {0,1} },
        { {0}, {1}, {2}, {0,1}, {0,2}, {1,2}, {0,1,2} },
        { {0}, {1}, {2}, {3}, {0,1}, {0,2}, {0,3}, {1,2}, {1,3}, {2,3}, {0,1,2}, {0,1,3}, {0,2,3}, {1,2,3}, {0,1,2,3} },
      };
    // Held triplets are tried before called ones.
    HaiInfo.State[] patState = {HaiInfo.State.CLOSE, HaiInfo.State.OPEN};

    HaiKind kindHai = splitByHaiId();
    ArrayList<Integer> listCount3More = kindHai.getCountXMoreList(3);
    int countCount3More = listCount3More.size();
    ArrayList<SeparateTenpaiHai> data = new ArrayList<SeparateTenpaiHai>();

    // 刻子なし
    {
      HaiList tmp = new HaiList(this.m_list);
      ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByAtama();
      if (data2 != null) {
        data.addAll(data2);
      }
    }

    // 刻子を取り出す
    if (1 <= countCount3More) {
      for (int i = 0; i < pat[countCount3More - 1].length; i++) {
        HaiList tmp = new HaiList(this.m_list);

        // リストの作成
        ArrayList<HaiList> kotuList = new ArrayList<HaiList>();

        boolean bEnable = true;
        for (int j = 0; j < pat[countCount3More - 1][i].length; j++) {
          int pos = pat[countCount3More - 1][i][j];
          int id = listCount3More.get(pos);

          // 刻子を取り出してみる。
          boolean bCanNotBoth = true;

          // 手持ちと副露のそれぞれで試す
          for (HaiInfo.State state : patState) {
            // Both states are tried on the same copy, so an id with enough tiles in each state
            // yields one CLOSE and one OPEN triplet; when neither fits, the subset is dropped.
            if (tmp.canKotu(id, state, HaiInfo.Agari.NO)) {
              HaiList list = new HaiList(tmp.removeKotu(id, state, HaiInfo.Agari.NO));
              list.m_type = Type.KOUTU;
              kotuList.add(list);
              bCanNotBoth = false;
            }
          }

          // Later ids of a dropped subset are still tried, but the cleared flag throws their
          // outcome away.
          if (bCanNotBoth) {
            // 取り出せないので次へ
            bEnable = false;
            continue;
          }
        }

        if (bEnable) {
          ArrayList<SeparateTenpaiHai> data2 = tmp.getSeparateTenpaiHaiByAtama();
          if (data2 != null) {
            for (SeparateTenpaiHai sep : data2) {
              sep.m_data.addAll(kotuList);
            }
            data.addAll(data2);
          }
        }
      }
    }

    return data;
  }

  /**
   * Returns the first tile in list order with this number, suit type and state that is not the
   * winning tile, or null.
   */
  private HaiInfo getHaiNotAgari(int num, HaiInfo.Type type, HaiInfo.State state) {
    for (HaiInfo hai : m_list) {
      if (hai.m_agari == HaiInfo.Agari.NO && hai.m_type == type && hai.m_num == num && hai.m_state == state) {
        return hai;
      }
    }
    return null;
  }

  /**
   * Places a non-honor winning tile in a run as its lowest, middle or highest tile, each time with
   * two held, non-winning partners, and splits the rest into plain runs; every placement that
   * works adds its splits. With no winning tile, or an honor one, the whole list goes to the plain
   * run pass.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiBySyuntuAgari() {
    HaiInfo haiAgari = getAgariHai();
    ArrayList<SeparateAgariHai> data = new ArrayList<SeparateAgariHai>();

    if (haiAgari != null && haiAgari.m_type != HaiInfo.Type.JI) {
      // 和了牌を含む順子を取り出す
      if (haiAgari.m_num <= 7) {
        // 和了牌が先頭
        HaiInfo haiP1 = getHaiNotAgari(haiAgari.m_num + 1, haiAgari.m_type, HaiInfo.State.CLOSE);
        HaiInfo haiP2 = getHaiNotAgari(haiAgari.m_num + 2, haiAgari.m_type, HaiInfo.State.CLOSE);
        if (haiP1 != null && haiP2 != null) {
          // The lowest-tile case needs a number of 7 or less; a winning 4 takes 5 and 6. The run
          // is removed from a copy so the other placements still see every tile.
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<HaiInfo> syuntu = new ArrayList<HaiInfo>();
          syuntu.add(haiAgari);
          syuntu.add(haiP1);
          syuntu.add(haiP2);
          tmp.m_list.removeAll(syuntu);

          // リストの作成
          HaiList haiList = new HaiList(syuntu);
          haiList.m_type = Type.SYUNTU;

          // 抜き出し
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiBySyuntu();
          if (data2 != null) {
            for (SeparateAgariHai sep : data2) {
              sep.m_data.add(haiList);
            }
            data.addAll(data2);
          }
        }
      }
      // 和了牌が真ん中
      if (2 <= haiAgari.m_num && haiAgari.m_num <= 8) {
        // 和了牌＋１
        HaiInfo haiP = getHaiNotAgari(haiAgari.m_num + 1, haiAgari.m_type, HaiInfo.State.CLOSE);
        // 和了牌－１
        HaiInfo haiM = getHaiNotAgari(haiAgari.m_num - 1, haiAgari.m_type, HaiInfo.State.CLOSE);
        // The middle case covers numbers 2 to 8, with partners n-1 and n+1; a winning 5 takes 4
        // and 6.
        if (haiP != null && haiM != null) {
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<HaiInfo> syuntu = new ArrayList<HaiInfo>();
          syuntu.add(haiM);
          syuntu.add(haiAgari);
          syuntu.add(haiP);
          tmp.m_list.removeAll(syuntu);

          // リストの作成
          HaiList haiList = new HaiList(syuntu);
          haiList.m_type = Type.SYUNTU;

          // 抜き出し
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiBySyuntu();
          if (data2 != null) {
            for (SeparateAgariHai sep : data2) {
              sep.m_data.add(haiList);
            }
            data.addAll(data2);
          }
        }
      }
      // 和了牌が末尾
      if (3 <= haiAgari.m_num) {
        HaiInfo haiM1 = getHaiNotAgari(haiAgari.m_num - 1, haiAgari.m_type, HaiInfo.State.CLOSE);
        HaiInfo haiM2 = getHaiNotAgari(haiAgari.m_num - 2, haiAgari.m_type, HaiInfo.State.CLOSE);
        // The highest case covers numbers 3 and up, with partners n-1 and n-2; a winning 3 takes 1
        // and 2.
        if (haiM1 != null && haiM2 != null) {
          HaiList tmp = new HaiList(this.m_list);
          ArrayList<HaiInfo> syuntu = new ArrayList<HaiInfo>();
          syuntu.add(haiM2);
          syuntu.add(haiM1);
          syuntu.add(haiAgari);
          tmp.m_list.removeAll(syuntu);

          // リストの作成
          HaiList haiList = new HaiList(syuntu);
          haiList.m_type = Type.SYUNTU;

          // 抜き出し
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiBySyuntu();
          if (data2 != null) {
            for (SeparateAgariHai sep : data2) {
              sep.m_data.add(haiList);
            }
            data.addAll(data2);
          }
        }
      }
    } // 順子パターン
    else {
      // 和了牌が無いか字牌なので、和了牌を含む順子は無い。そのまま抜き出し
      ArrayList<SeparateAgariHai> data2 = getSeparateAgariHaiBySyuntu();
      if (data2 != null) {
        data.addAll(data2);
      }
    }

    return data;
  }

  /**
   * A greedy run split that empties this list. After sorting by state, suit type and number, the
   * lowest tile must start a run with n+1 and n+2 of the same type and state, or the whole split
   * fails with null. For 2,3,4,4,5,6 it takes 2-3-4 and then 4-5-6. An empty list gives one split
   * with no groups.
   */
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiBySyuntu() {
    // 検査しやすいように、状態、牌の種別、数字でソートする
    Collections.sort(m_list, new Comparator<HaiInfo>() {
        public int compare(HaiInfo a, HaiInfo b) {
          int c_state = a.m_state.compareTo(b.m_state);
          if (c_state == 0) {
            c_state = a.m_type.compareTo(b.m_type);
            if (c_state == 0) {
              c_state = (a.m_num < b.m_num ? -1 :
                         a.m_num > b.m_num ? 1 : 0);
            }
          }
          return c_state;
        }
      });

    // 先頭の牌と、その牌＋１，＋２を取り出す。
    // 3つ取り出したものはリストから外す。
    // 取り出せなければ順子だけの形ではないので null とする
    // リストが無くなったら終了。

    ArrayList<SeparateAgariHai> data;
    SeparateAgariHai sep = new SeparateAgariHai();
    while (this.m_list.size() != 0) {

      HaiInfo first = m_list.get(0);

      // Partners come from getHaiNotAgari, so a winning tile can only be the first tile of a run
      // here, which is why the callers place it before this pass.
      HaiInfo second = getHaiNotAgari(first.m_num + 1, first.m_type, first.m_state);
      HaiInfo third = getHaiNotAgari(first.m_num + 2, first.m_type, first.m_state);
      if (second == null || third == null) {
        data = null;
        return data;
      }

      ArrayList<HaiInfo> list = new ArrayList<HaiInfo>();

      list.add(first);
      list.add(second);
      list.add(third);
      m_list.removeAll(list);

      // HaiListを生成
      HaiList haiList = new HaiList(list);
      haiList.m_type = Type.SYUNTU;
      sep.m_data.add(haiList);
    }

    data = new ArrayList<SeparateAgariHai>();
    data.add(sep);
    return data;
  }

  /**
   * Runs the same greedy pass as getSeparateAgariHaiBySyuntu but returns a wait split; it also
   * empties this list and returns null at the first tile that cannot start a run.
   */
  private ArrayList<SeparateTenpaiHai> getSeparateTenpaiHaiBySyuntu() {
    // 検査しやすいように、状態、牌の種別、数字でソートする
    Collections.sort(m_list, new Comparator<HaiInfo>() {
        public int compare(HaiInfo a, HaiInfo b) {
          int c_state = a.m_state.compareTo(b.m_state);
          if (c_state == 0) {
            c_state = a.m_type.compareTo(b.m_type);
            if (c_state == 0) {
              c_state = (a.m_num < b.m_num ? -1 :
                         a.m_num > b.m_num ? 1 : 0);
            }
          }
          return c_state;
        }
      });

    // 先頭の牌と、その牌＋１，＋２を取り出す。
    // 3つ取り出したものはリストから外す。
    // 取り出せなければ順子だけの形ではないので null とする
    // リストが無くなったら終了。

    ArrayList<SeparateTenpaiHai> data;
    SeparateTenpaiHai sep = new SeparateTenpaiHai();
    while (this.m_list.size() != 0) {

      HaiInfo first = m_list.get(0);

      HaiInfo second = getHaiNotAgari(first.m_num + 1, first.m_type, first.m_state);
      HaiInfo third = getHaiNotAgari(first.m_num + 2, first.m_type, first.m_state);
      if (second == null || third == null) {
        data = null;
        return data;
      }

      ArrayList<HaiInfo> list = new ArrayList<HaiInfo>();

      list.add(first);
      list.add(second);
      list.add(third);
      m_list.removeAll(list);

      // HaiListを生成
      HaiList haiList = new HaiList(list);
      haiList.m_type = Type.SYUNTU;
      sep.m_data.add(haiList);
    }

    data = new ArrayList<SeparateTenpaiHai>();
    data.add(sep);
    return data;
  }

  // 指定IDの牌を全て取り出す
  private ArrayList<HaiInfo> removeAllById(int id) {
    // Tiles leave whatever their state or winning flag, and come back in list order.
    ArrayList<HaiInfo> listRemove = new ArrayList<HaiInfo>();
    for (HaiInfo hai : m_list) {
      if (hai.m_id == id) {
        listRemove.add(hai);
      }
    }
    m_list.removeAll(listRemove);
    return listRemove;
  }

  // 4枚とも同じ状態で、2枚目以降が和了牌でなければ槓子にできる
  private boolean canKan(int id) {
    boolean bEnable = false;
    int count = 0;
    HaiInfo.State state = null;
    boolean bFirst = true;
    for (HaiInfo hai : m_list) {
      if (hai.m_id != id) {
        continue;
      }
      else {
        count++;
      }

      // The first tile of the id fixes the state to match and is not checked for the winning flag.
      if (bFirst) {
        state = hai.m_state;
        bFirst = false;
      }
      else {
        if (hai.m_agari == HaiInfo.Agari.YES) {
          return bEnable;
        }
        if (hai.m_state != state) {
          return bEnable;
        }
      }
    }

    // Reaching here with any count other than four raises AssertionError, so callers pass only ids
    // that HaiKind counted four times.
    if (count != 4) {
      throw new AssertionError();
    }
    bEnable = true;

    return bEnable;
  }

  // 刻子にできるか
  // 和了牌を含む場合は和了牌1枚と指定状態の牌2枚
  private boolean canKotu(int id, HaiInfo.State state, HaiInfo.Agari agari) {
    boolean result = false;

    int restAgari;
    int restNotAgari;

    // Counters start at what is still needed and drop per matching tile. Every winning tile of the
    // id counts toward restAgari in any state. With Agari.NO, restAgari starts at 0, so three
    // non-winning tiles in the state are required and winning tiles only push it below zero.
    if (agari == HaiInfo.Agari.YES) {
      restAgari = 1;
      restNotAgari = 2;
    }
    else {
      restAgari = 0;
      restNotAgari = 3;
    }

    for (HaiInfo hai : m_list) {
      if (hai.m_id == id) {
        if (hai.m_agari == HaiInfo.Agari.YES) {
          restAgari--;
        }
        else if (hai.m_state == state) {
          restNotAgari--;
        }
      }
    }

    // Extra tiles drive a counter negative and still pass, so four CLOSE tiles can give a CLOSE
    // triplet.
    if (restAgari <= 0 && restNotAgari <= 0) {
      result = true;
    }

    return result;
  }

  /**
   * Takes the first matching tiles in list order up to the needed counts and raises AssertionError
   * if fewer exist, so each call must follow a passing canKotu with the same arguments.
   */
  private ArrayList<HaiInfo> removeKotu(int id, HaiInfo.State state, HaiInfo.Agari agari) {
    // 和了牌を含む場合は和了牌1枚と指定状態の牌2枚
    int restAgari;
    int restNotAgari;
    if (agari == HaiInfo.Agari.YES) {
      restAgari = 1;
      restNotAgari = 2;
    }
    else {
      restAgari = 0;
      restNotAgari = 3;
    }

    ArrayList<HaiInfo> listRemove = new ArrayList<HaiInfo>();
    for (HaiInfo hai : m_list) {
      if (hai.m_id == id) {
        if (hai.m_agari == HaiInfo.Agari.YES) {
          if (restAgari > 0) {
            listRemove.add(hai);
            restAgari--;
          }
        }
        else if (hai.m_state == state) {
          if (restNotAgari > 0) {
            listRemove.add(hai);
            restNotAgari--;
          }
        }
      }
    }

    if (restAgari != 0) {
      throw new AssertionError();
    }
    if (restNotAgari != 0) {
      throw new AssertionError();
    }
    m_list.removeAll(listRemove);
    return listRemove;
  }

  /**
   * Returns the id of the first winning tile or -1; callers test for a negative value, so tile ids
   * are taken to be non-negative.
   */
  private int getAgariId() {
    for (HaiInfo hai : m_list) {
      if (hai.m_agari == HaiInfo.Agari.YES) {
        return hai.m_id;
      }
    }
    return -1;
  }

  private HaiInfo getAgariHai() {
    for (HaiInfo hai : m_list) {
      if (hai.m_agari == HaiInfo.Agari.YES) {
        return hai;
      }
    }
    return null;
  }

  // 和了牌を含まない刻子を取り出すパターン
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiByKotu() {
    // Enumerates triplet subsets exactly as the wait version does, from fresh copies and trying
    // held before called triplets, but sends the rest to getSeparateAgariHaiBySyuntuAgari.
    int[][][] pat =
      {
        { {0} },
        { {0}, {1}, {0,1} },
        { {0}, {1}, {2}, {0,1}, {0,2}, {1,2}, {0,1,2} },
        { {0}, {1}, {2}, {3}, {0,1}, {0,2}, {0,3}, {1,2}, {1,3}, {2,3}, {0,1,2}, {0,1,3}, {0,2,3}, {1,2,3}, {0,1,2,3} },
      };
    HaiInfo.State[] patState = {HaiInfo.State.CLOSE, HaiInfo.State.OPEN};

    HaiKind kindHai = splitByHaiId();
    ArrayList<Integer> listCount3More = kindHai.getCountXMoreList(3);
    int countCount3More = listCount3More.size();
    ArrayList<SeparateAgariHai> data = new ArrayList<SeparateAgariHai>();

    // 順子抜き出し
    // 刻子なし
    {
      HaiList tmp = new HaiList(this.m_list);
      ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiBySyuntuAgari();
      if (data2 != null) {
        data.addAll(data2);
      }
    }

    // 刻子を取り出す
    if (1 <= countCount3More) {
      for (int i = 0; i < pat[countCount3More - 1].length; i++) {
        HaiList tmp = new HaiList(this.m_list);

        // リストの作成
        ArrayList<HaiList> kotuList = new ArrayList<HaiList>();

        boolean bEnable = true;
        for (int j = 0; j < pat[countCount3More - 1][i].length; j++) {
          int pos = pat[countCount3More - 1][i][j];
          int id = listCount3More.get(pos);

          // 刻子を取り出してみる。
          boolean bCanNotBoth = true;

          // 手持ちと副露のそれぞれで試す
          for (HaiInfo.State state : patState) {
            // With Agari.NO the triplet skips the winning tile, which stays in the copy for a run.
            if (tmp.canKotu(id, state, HaiInfo.Agari.NO)) {
              HaiList list = new HaiList(tmp.removeKotu(id, state, HaiInfo.Agari.NO));
              list.m_type = Type.KOUTU;
              kotuList.add(list);
              bCanNotBoth = false;
            }
          }

          if (bCanNotBoth) {
            // 取り出せないので次へ
            bEnable = false;
            continue;
          }
        }

        if (bEnable) {
          ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiBySyuntuAgari();
          if (data2 != null) {
            for (SeparateAgariHai sep : data2) {
              sep.m_data.addAll(kotuList);
            }
            data.addAll(data2);
          }
        }
      }
    }

    return data;
  }

  // 和了牌を含む刻子を取り出すパターンと、含まないパターン
  private ArrayList<SeparateAgariHai> getSeparateAgariHaiByKotuAgari() {
    ArrayList<SeparateAgariHai> data = new ArrayList<SeparateAgariHai>();

    // 和了牌を含む刻子取り出しパターン
    {
      // The winning-tile triplet needs the winning tile plus two held, non-winning tiles of its
      // id; it is cut from a copy and the rest goes to the plain triplet search.
      int idAgari = getAgariId();
      if (idAgari < 0) {
        // 和了牌が無いので何もしない
      }
      else if (! canKotu(idAgari, HaiInfo.State.CLOSE, HaiInfo.Agari.YES)) {
        // 取り出せないので何もしない
      }
      else {
        HaiList tmp = new HaiList(this.m_list);
        HaiList list = new HaiList(tmp.removeKotu(idAgari, HaiInfo.State.CLOSE, HaiInfo.Agari.YES));
        list.m_type = Type.KOUTU;
        ArrayList<SeparateAgariHai> data2 = tmp.getSeparateAgariHaiByKotu();
        if (data2 != null) {
          for (SeparateAgariHai sep : data2) {
            sep.m_data.add(list);
          }
          data.addAll(data2);
        }
      }
    }

    // The second pattern runs on this list with the winning tile left for a run.
    ArrayList<SeparateAgariHai> data2 = getSeparateAgariHaiByKotu();
    if (data2 != null) {
      data.addAll(data2);
    }

    return data;
  }

  // 単騎の取り出し
  private ArrayList<HaiInfo> removeTanki(int id) {
    // Removes at most one tile, the first held, non-winning tile of the id, and returns an empty
    // list when none fits.
    ArrayList<HaiInfo> listRemove = new ArrayList<HaiInfo>();
    for (HaiInfo hai : m_list) {
      if (hai.m_id == id && hai.m_agari == HaiInfo.Agari.NO && hai.m_state == HaiInfo.State.CLOSE) {
        listRemove.add(hai);
        break;
      }
    }
    m_list.removeAll(listRemove);

    return listRemove;
  }

  /**
   * Uses the same test as removeTanki: the id must have a held, non-winning tile.
   */
  private boolean canTanki(int id) {
    boolean bAnswer = false;
    for (HaiInfo hai : m_list) {
      if (hai.m_id == id && hai.m_agari == HaiInfo.Agari.NO && hai.m_state == HaiInfo.State.CLOSE) {
        bAnswer = true;
        break;
      }
    }
    return bAnswer;
  }

  // アタマにできるか
  // 和了牌を含む場合は和了牌1枚と指定状態の牌1枚
  private boolean canAtama(int id, HaiInfo.State state, HaiInfo.Agari agari) {
    boolean result = false;

    int restAgari;
    int restNotAgari;

    // Counts as canKotu does with one tile fewer: the winning tile plus one tile in the state, or
    // two non-winning tiles in the state.
    if (agari == HaiInfo.Agari.YES) {
      restAgari = 1;
      restNotAgari = 1;
    }
    else {
      restAgari = 0;
      restNotAgari = 2;
    }

    for (HaiInfo hai : m_list) {
      if (hai.m_id == id) {
        if (hai.m_agari == HaiInfo.Agari.YES) {
          restAgari--;
        }
        else if (hai.m_state == state) {
          restNotAgari--;
        }
      }
    }

    if (restAgari <= 0 && restNotAgari <= 0) {
      result = true;
    }

    return result;
  }

  // アタマを取り出す
  // 和了牌を含む場合は和了牌1枚と指定状態の牌1枚
  private ArrayList<HaiInfo> removeAtama(int id, HaiInfo.State state, HaiInfo.Agari agari) {
    int restAgari;
    int restNotAgari;
    if (agari == HaiInfo.Agari.YES) {
      restAgari = 1;
      restNotAgari = 1;
    }
    else {
      restAgari = 0;
      restNotAgari = 2;
    }

    // Takes the first matches in list order and asserts both counters reach zero, so a passing
    // canAtama with the same arguments must come first.
    ArrayList<HaiInfo> listRemove = new ArrayList<HaiInfo>();
    for (HaiInfo hai : m_list) {
      if (hai.m_id == id) {
        if (hai.m_agari == HaiInfo.Agari.YES) {
          if (restAgari > 0) {
            listRemove.add(hai);
            restAgari--;
          }
        }
        else if (hai.m_state == state) {
          if (restNotAgari > 0) {
            listRemove.add(hai);
            restNotAgari--;
          }
        }
      }
    }

    if (restAgari != 0) {
      throw new AssertionError();
    }
    if (restNotAgari != 0) {
      throw new AssertionError();
    }
    m_list.removeAll(listRemove);
    return listRemove;
  }

  // 塔子にできるか
  private boolean canTatu(HaiInfo haiFirst, HaiInfo.State state) {
    // The first number and the +1 tile must both be held in the given state, as removeTatu takes
    // them; their agari flags are not checked. A 9 or an honor cannot start a run, and a 3 needs a
    // 4 of the same type and state.
    boolean bEnable = false;
    // 塔子の先頭は字牌でも9でもない
    if (haiFirst.m_num == 9) {
      return bEnable;
    }
    else if (haiFirst.m_type == HaiInfo.Type.JI) {
      return bEnable;
    }
    else {
      // The start tile's own state is not compared; another tile with its number and type in the
      // state must exist.
      int numSecond = haiFirst.m_num + 1;
      HaiInfo.Type typeSecond = haiFirst.m_type;
      HaiInfo haiSecond = null;
      HaiInfo haiFirstSame = null;
      // haiFirstSame keeps the last match and haiSecond the first, but only whether they were
      // found matters.
      for (HaiInfo hai : m_list) {
        if (hai.m_state == state && hai.m_num == haiFirst.m_num && hai.m_type == typeSecond) {
          haiFirstSame = hai;
        }
      }
      for (HaiInfo hai : m_list) {
        if (hai.m_state == state && hai.m_num == numSecond && hai.m_type == typeSecond) {
          haiSecond = hai;
          break;
        }
      }

      if (haiFirstSame != null && haiSecond != null) {
        bEnable = true;
      }
      return bEnable;
    }
  }

  /**
   * Returns null for a 9, an honor, or when either tile is missing; otherwise it removes the last
   * matching start tile and the last matching n+1 tile in list order and returns the two.
   */
  private ArrayList<HaiInfo> removeTatu(HaiInfo haiFirst, HaiInfo.State state) {
    // 塔子を抜き出す
    ArrayList<HaiInfo> listRemove;
    if (haiFirst.m_num == 9) {
      return null;
    }
    else if (haiFirst.m_type == HaiInfo.Type.JI) {
      return null;
    }
    else {
      listRemove = new ArrayList<HaiInfo>();
      int numFirst = haiFirst.m_num;
      int numSecond = haiFirst.m_num + 1;
      HaiInfo haiFirstRemove = null;
      HaiInfo haiSecondRemove = null;
      HaiInfo.Type type = haiFirst.m_type;

      for (HaiInfo hai : m_list) {
        if (hai.m_state == state && hai.m_type == type) {
          if (hai.m_num == numFirst) {
            haiFirstRemove = hai;
          }
          else if (hai.m_num == numSecond) {
            haiSecondRemove = hai;
          }
        }
      }

      if (haiFirstRemove == null) {
        return null;
      }
      else if (haiSecondRemove == null) {
        return null;
      }
      else {
        listRemove.add(haiFirstRemove);
        listRemove.add(haiSecondRemove);
        m_list.removeAll(listRemove);
        return listRemove;
      }
    }
  }

  // 先頭が8,9でも字牌でもなければ、+2の牌を探す
  private boolean canKanchan(HaiInfo haiFirst, HaiInfo.State state) {
    boolean bEnable = false;
    switch (haiFirst.m_num) {
    case 8:
    case 9:
      return bEnable;
    default:
      {}
    }

    if (haiFirst.m_type == HaiInfo.Type.JI) {
      return bEnable;
    }

    {
      // For a CLOSE 3 this looks for a CLOSE 3 and a CLOSE 5 of the same type; as in canTatu, the
      // winning flag is not checked.
      int numSecond = haiFirst.m_num + 2;
      HaiInfo.Type typeSecond = haiFirst.m_type;
      HaiInfo haiSecond = null;
      HaiInfo haiFirstSame = null;
      for (HaiInfo hai : m_list) {
        if (hai.m_state == state && hai.m_num == haiFirst.m_num && hai.m_type == typeSecond) {
          haiFirstSame = hai;
        }
      }
      for (HaiInfo hai : m_list) {
        if (hai.m_state == state && hai.m_num == numSecond && hai.m_type == typeSecond) {
          haiSecond = hai;
          break;
        }
      }

      if (haiFirstSame != null && haiSecond != null) {
        bEnable = true;
      }
    }

    return bEnable;
  }

  // カンチャンを抜き出す
  private ArrayList<HaiInfo> removeKanchan(HaiInfo haiFirst, HaiInfo.State state) {
    ArrayList<HaiInfo> listRemove;
    // 先頭は8でも9でもなく、字牌でもない
    switch (haiFirst.m_num) {
    case 8:
    case 9:
      return null;
    default:
      {}
    }

    if (haiFirst.m_type == HaiInfo.Type.JI) {
      return null;
    }

    {
      // Works like removeTatu with n+2: it removes the last start tile and the last n+2 tile in
      // list order, or returns null when either is missing.
      listRemove = new ArrayList<HaiInfo>();
      int numFirst = haiFirst.m_num;
      int numSecond = haiFirst.m_num + 2;
      HaiInfo haiFirstRemove = null;
      HaiInfo haiSecondRemove = null;
      HaiInfo.Type type = haiFirst.m_type;

      for (HaiInfo hai : m_list) {
        if (hai.m_state == state && hai.m_type == type) {
          if (hai.m_num == numFirst) {
            haiFirstRemove = hai;
          }
          else if (hai.m_num == numSecond) {
            haiSecondRemove = hai;
          }
        }
      }

      if (haiFirstRemove == null) {
        return null;
      }
      else if (haiSecondRemove == null) {
        return null;
      }
      else {
        listRemove.add(haiFirstRemove);
        listRemove.add(haiSecondRemove);
        m_list.removeAll(listRemove);
        return listRemove;
      }
    }
  }
}
