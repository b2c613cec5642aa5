/*
 * Holds a response made of a status code, a message and the list of terms a user can pick from,
 * each with an id, a code and a display name.
 */
package com.rallevel.app_zjy.app.classes.create;

import java.util.List;

public class BeanTermBase {

    private int code;
    private String msg;
    /**
     * Handed unchanged to the term picker dialog when the list arrives.
     */
    private List<BeanTerm> termList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BeanTerm> getTermList() {
        return termList;
    }

    public void setTermList(List<BeanTerm> termList) {
        this.termList = termList;
    }

    /**
     * One selectable term, held as plain data with no validation.
     */
    public static class BeanTerm {

        private String Id;
        private String TermCode;
        private String TermName;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTermCode() {
            return TermCode;
        }

        public void setTermCode(String TermCode) {
            this.TermCode = TermCode;
        }

        public String getTermName() {
            return TermName;
        }

        public void setTermName(String TermName) {
            this.TermName = TermName;
        }
    }
}
