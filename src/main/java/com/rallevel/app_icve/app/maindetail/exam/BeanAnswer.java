package com.rallevel.app_icve.app.maindetail.exam;

/**
 * One answer of an exam: the question id and the chosen answer (null when cleared). The exam
 * sends the list of these as JSON on submit. Two answers are equal when they answer the same
 * question, so a new answer replaces the old one in the list.
 */
public class BeanAnswer {
    private String id;
    private String answer;

    public BeanAnswer(String id, String answer) {
        this.id = id;
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BeanAnswer)) {
            return false;
        }
        String other = ((BeanAnswer) o).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
