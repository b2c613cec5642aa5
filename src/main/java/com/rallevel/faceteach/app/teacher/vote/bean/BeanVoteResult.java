/*
 * One vote option's result: its sort-order label, its content text and how many students chose it.
 * SelectVoteItem reads the content and sort order as chart axis labels.
 */
package com.rallevel.faceteach.app.teacher.vote.bean;

public class BeanVoteResult {

    private String VoteSortOrder;
    private String VoteContent;
    private int StuCount;

    public int getStuCount() {
        return StuCount;
    }

    public String getVoteContent() {
        return VoteContent;
    }

    public String getVoteSortOrder() {
        return VoteSortOrder;
    }

    public void setStuCount(int stuCount) {
        StuCount = stuCount;
    }

    public void setVoteContent(String voteContent) {
        VoteContent = voteContent;
    }

    public void setVoteSortOrder(String voteSortOrder) {
        VoteSortOrder = voteSortOrder;
    }
}
