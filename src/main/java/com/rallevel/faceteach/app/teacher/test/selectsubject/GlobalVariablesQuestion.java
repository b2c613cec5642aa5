/*
 * Keeps the question-selection state for building or editing a test in static lists that every
 * screen in the process shares. The selected list is what screens count and show. toggleQuestion
 * adds a question to it or removes one; while editing, it also records the ids of removed
 * questions that came with the edited test. setSelectQuestionIds starts an edit session.
 * clearSelectedQuestion resets the selection, the id list and the ticked sublist, but it leaves
 * the edit list and the delete list as they are.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import com.rallevel.faceteach.app.teacher.test.bean.BeanSubject;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GlobalVariablesQuestion {
    private static List<BeanSubject> selectedQuestionList = new ArrayList<>();//存放已选题目的集合
    private static List<String>      questionIds          = new ArrayList<>(); //存放问题的id集合
    private static List<BeanSubject> questionList         = new ArrayList<>(); //编辑试卷时被选中的题目集合
    private static List<String>      deleteQuestionList   = new ArrayList<>(); //被编辑试卷删选的题目集合
    /**
     * Holds the ticked subset of the selection. It is replaced by reference through
     * setCurrentQuestionList, so clearSelectedQuestion empties whatever list was last handed in.
     */
    private static List<BeanSubject> currentSubjectList   = new ArrayList<>();


    public static void clearSelectedQuestion() {//清空选中的试题集合、试题id集合和勾选的试题集合
        questionIds.clear();
        selectedQuestionList.clear();
        currentSubjectList.clear();
    }

    public static List<BeanSubject> getCurrentQuestionList() {
        return currentSubjectList;
    }

    //获得题目的数量
    public static int getQuestionCount() {
        return selectedQuestionList.size();
    }

    //返回已选试题的id集合
    public static List<String> getQuestionIds() {
        // Builds a new list from the current selection on each call rather than reading the
        // questionIds field, so changes to the result do not touch the selection.
        List<String> questionsList = new ArrayList<>();
        for (BeanSubject subject : selectedQuestionList) {
            questionsList.add(subject.getQuestionId());
        }
        return questionsList;
    }

    //返回已选试题集合
    public static List<BeanSubject> getQuestionList() {
        // Returns the live list, so an adapter bound to it shows later toggles once it is
        // notified.
        return selectedQuestionList;
    }

    //判断是否存在该题
    public static boolean hasQuestion(BeanSubject question) {
        return selectedQuestionList.contains(question);
    }

    public static void setCurrentQuestionList(List<BeanSubject> list) {
        currentSubjectList = list;
    }

    public static void setQuestionList(List<BeanSubject> typeQuestionList) {
        if (!selectedQuestionList.contains(typeQuestionList)) {
            selectedQuestionList.addAll(typeQuestionList);
        }
    }

    /**
     * A null argument counts as empty. The edit list gets a copy of the test's questions, and the
     * argument list itself becomes the selection, so later toggles also change the caller's list.
     */
    public static void setSelectQuestionIds(List<BeanSubject> questionArray) {
        if (questionArray == null) {
            questionArray = new ArrayList<>();
        }
        questionList.clear();
        questionList.addAll(questionArray);

        deleteQuestionList.clear();
        questionIds.clear();
        selectedQuestionList = questionArray;
    }

    /**
     * Returns true only when the question ends up selected. A null question or an empty id is
     * rejected with no change.
     */
    public static boolean toggleQuestion(BeanSubject question) {
        if (question == null || StringUtils.isEmpty(question.getQuestionId())) {
            return false;
        }

        if (selectedQuestionList.contains(question)) {
            // Removes every equal entry, since addAll in setQuestionList can put the same question
            // in more than once.
            while (selectedQuestionList.contains(question)) {
                selectedQuestionList.remove(question);
            }
            // Only questions that came with the edited test are recorded for deletion; a question
            // picked and dropped in this session leaves no id behind.
            if (questionList.contains(question)) {
                deleteQuestionList.add(question.getQuestionId());
            }
            return false;
        } else {
            // Re-selecting takes the id back out of the pending deletions, so removing and then
            // re-adding an original question leaves the delete list as it was.
            deleteQuestionList.remove(question.getQuestionId());
            selectedQuestionList.add(question);
            return true;
        }
    }
}
