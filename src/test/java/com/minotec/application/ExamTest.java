/*
 * Drives the mock exams through their real screens: the main screen's button, the exam list, an
 * exam, then the result dialog. Answers are clicked as a user would give them. A letter picks a
 * radio button, or a check box when the check boxes are visible, and 对 and 错 pick the first and
 * second option. The last test only launches the app so that the question bank is installed, then
 * queries the chapter and section DAOs directly.
 */
package com.minotec.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.minotec.application.activity.ExamTestActivity;
import com.minotec.application.dao.ChapterDao;
import com.minotec.application.dao.ExamDao;
import com.minotec.application.dao.SectionDao;
import com.minotec.application.pojo.Section;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The mock exams from the main screen, and the question bank calls. */
public class ExamTest extends AppTest {
    /**
     * RADIOS and BOXES are parallel: indices 0 to 3 are options A to D, as radio buttons and as
     * check boxes.
     */
    private static final int[] RADIOS = {R.id.rb_answerA, R.id.rb_answerB, R.id.rb_answerC, R.id.rb_answerD};
    private static final int[] BOXES = {R.id.cb_answerA, R.id.cb_answerB, R.id.cb_answerC, R.id.cb_answerD};

    /** The exam list of the main screen's 模拟考试 button; position's exam opened. */
    private static Activity openExam(Activity main, int position) throws Exception {
        click(main, R.id.btn_fake_test);
        Activity list = open(nextStarted(main));
        ListView exams = (ListView) list.findViewById(R.id.lv_fake);
        waitFor(() -> exams.getAdapter() != null);
        // The list must hold exactly two exams, so positions 0 and 1 are the only valid ones.
        assertEquals(2, exams.getAdapter().getCount());
        shadowOf(exams).performItemClick(position);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamTestActivity.class.getName(), intent.getComponent().getClassName());
        // The exam list must pass the chosen exam's ExamDao id as the examId extra; -1 here means
        // it was missing.
        assertEquals(ExamDao.getExamListByType("SIMULATION").get(position).getId(), intent.getIntExtra("examId", -1));
        // 下一题 pressed twice on the resumed screen before its questions have loaded does nothing
        ActivityController<ExamTestActivity> controller =
                Robolectric.buildActivity(ExamTestActivity.class, intent).create().start().postCreate(null).resume();
        Activity exam = controller.get();
        exam.findViewById(R.id.btn_next).performClick();
        exam.findViewById(R.id.btn_next).performClick();
        // visible() completes what setup() would have run, and waitFor then polls until the first
        // question's text appears.
        controller.visible();
        waitFor(() -> text(exam, R.id.tv_question).length() > 0);
        click(exam, R.id.btn_next);
        return exam;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers each question as a user would: letters (A,C for several) or 对 / 错; then 下一题. */
    private static List<String> answer(Activity exam, String... answers) {
        List<String> questions = new ArrayList<>();
        for (String answer : answers) {
            questions.add(text(exam, R.id.tv_question));
            for (String part : answer.split(",")) {
                // 对 maps to 0 and 错 to 1, and a letter maps to its offset from A; for example, "C"
                // gives 2.
                int letter = "对".equals(part) ? 0 : "错".equals(part) ? 1 : part.charAt(0) - 'A';
                // A visible check box marks a multiple-choice question; otherwise the radio button
                // of the same index is clicked.
                View box = exam.findViewById(BOXES[letter]);
                (box.getVisibility() == View.VISIBLE ? box : exam.findViewById(RADIOS[letter])).performClick();
            }
            // After the last question this click brings up the result dialog that the tests read.
            click(exam, R.id.btn_next);
        }
        return questions;
    }

    private static AlertDialog dialog() {
        // Takes the most recently shown dialog, which is the score dialog after the last answer.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void examsAnsweredRightScoreFullMarksEachTime() throws Exception {
        Activity main = reachMain();
        Activity exam = openExam(main, 0);
        answer(exam, "A", "A,C", "对");
        // Going back to question 3 and on again to question 4 must keep the earlier answers, since
        // full marks follow.
        click(exam, R.id.btn_previous);
        click(exam, R.id.btn_next);
        answer(exam, "A", "错");
        assertEquals("恭喜你全部回答正确！", message(dialog()));
        // The second exam has four questions; it is opened from the same main screen, so the tests
        // see that each attempt is scored anew.
        answer(openExam(main, 1), "对", "A,B,D", "B", "C");
        assertEquals("恭喜你全部回答正确！", message(dialog()));
    }

    @Test
    public void aWrongAnswerIsCountedAndReviewedWithItsExplanation() throws Exception {
        Activity exam = openExam(reachMain(), 0);
        // Question 3 answered 错 instead of 对 (its right answer in the test above) gives 4 right
        // and 1 wrong.
        List<String> questions = answer(exam, "A", "A,C", "错", "A", "错");
        assertEquals("您答对了4道题目；答错了1道题目。是否查看错题？", message(dialog()));
        // Choosing to review shows only the missed question, whose first option reads 对, with its
        // explanation visible.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(questions.get(2), text(exam, R.id.tv_question));
        assertEquals("对", text(exam, R.id.rb_answerA));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.tv_explaination).getVisibility());
        assertTrue(text(exam, R.id.tv_explaination).length() > 0);
        assertEquals("0", text(exam, R.id.tv_progress_total));
    }

    @Test
    public void questionBankListsChaptersAndTheirSections() throws Exception {
        // Launching installs the question bank through the splash screen before the DAOs are
        // queried.
        launch();
        assertEquals(2, ChapterDao.getChapterList().size());
        List<Section> sections = SectionDao.getSectionList(2);
        assertEquals(2, sections.size());
        // Chapter 2's first section points to exam 3.
        assertEquals(3, sections.get(0).getExam_id());
    }
}
