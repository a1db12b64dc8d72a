/*
 * Holds the rule fields behind read-only getters. Every field is a String except notice, which is
 * a list of strings. It is Serializable, so it can go as a whole into an Intent extra.
 */
package com.evvivo.kahe.entity;

import java.io.Serializable;
import java.util.List;

/** Reply of order/rule.do, handed to HelpApplyActivity. */
public class ApplyCardInitInfo implements Serializable {

    private String warning;
    private String topBg;
    private String idcard;
    private String realname;
    private String slas;
    private String insurance;
    private String clause;
    /**
     * Serializing this object needs the list implementation it holds to be Serializable too.
     */
    private List<String> notice;

    public String getWarning() {
        return warning;
    }

    public String getTopBg() {
        return topBg;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getRealname() {
        return realname;
    }

    public String getSlas() {
        return slas;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getClause() {
        return clause;
    }

    public List<String> getNotice() {
        return notice;
    }
}
