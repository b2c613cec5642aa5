/*
 * Value pair of a student id and an open-class id whose toString builds JSON-like text with
 * unquoted keys and quoted, unescaped values.
 */
package com.rallevel.faceteach.app.teacher.evaluation;

public class EvaluationScore {
    private String stuId;
    private String openClassId;

    public EvaluationScore(String stuId, String openClassId) {
        this.stuId = stuId;
        this.openClassId = openClassId;
    }

    @Override
    public String toString() {
        return "{" +
                "stuId:" + "\"" + stuId +"\""+
                ",openClassId:" +"\"" + openClassId +"\""+
                '}';
    }
}
