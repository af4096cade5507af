/*
 * Groups two lists of small inner-class records, each list reachable both through a public field
 * and through a getter and setter pair that returns or replaces that same list object.
 */
package com.belbedor.read.bean.search;

import java.util.List;

public class HotWordsBean {
    public List<SearchCodeInfo> seachCodes;
    public List<HotWordsInfo> hotWordsList;

    public List<SearchCodeInfo> getSeachCodes() {
        return seachCodes;
    }

    public void setSeachCodes(List<SearchCodeInfo> seachCodes) {
        this.seachCodes = seachCodes;
    }

    public List<HotWordsInfo> getHotWordsList() {
        return hotWordsList;
    }

    public void setHotWordsList(List<HotWordsInfo> hotWordsList) {
        this.hotWordsList = hotWordsList;
    }

    /**
     * Inner, non-static class like HotWordsInfo, so creating one needs an enclosing HotWordsBean;
     * pcode and pname are set independently.
     */
    public class SearchCodeInfo {
        String pcode;
        String pname;

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
    public class HotWordsInfo{
        String keywords;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
