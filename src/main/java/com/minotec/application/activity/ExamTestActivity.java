/*
 * Runs one exam: a background thread loads the exam's problems and their option lists, and the
 * main-thread handler shows the first problem and creates the answer array. Previous and next
 * clicks go through btnNextProblem, which moves mCount, redraws the problem with getNewProblem and
 * installs a new RadioGroup listener that writes the chosen letter or 对/错 into
 * mAnswerList[mCount]. Check boxes reach that same listener by calling clearCheck. After the last
 * problem, checkAnswer compares the stored answers with each problem's right answer. Choosing to
 * review then replaces the problem and option lists with the wrong ones and shows the
 * explanations.
 */
package com.minotec.application.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.minotec.application.R;
import com.minotec.application.dao.OptionDao;
import com.minotec.application.dao.ProblemDao;
import com.minotec.application.pojo.Option;
import com.minotec.application.pojo.Problem;
import com.minotec.application.utils.WindowManagerUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamTestActivity extends AppCompatActivity {
    ImageButton btn_back;
    private TextView tv_progress;
    private TextView tv_progress_total;
    private ProgressBar pb_problem_count;

    private TextView tv_question;
    private RadioGroup rg_radioGroup;
    /**
     * Index 0 to 3 stands for option A to D, both here and in mCheckBoxs; the listeners turn the
     * index into the letter they store.
     */
    private RadioButton[] mRadioButtons;
    private CheckBox[] mCheckBoxs;

    private Button btn_previous;
    private Button btn_next;

    private TextView tv_explaination;

    /**
     * Parallel lists: mOptionsList.get(i) holds the options for mProblemList.get(i), and review
     * mode rebuilds both in the same order to keep that pairing.
     */
    private List<Problem> mProblemList;
    private List<List<Option>> mOptionsList;

    /**
     * One slot per problem, indexed like mProblemList. It stays null until the handler runs, and a
     * slot stays null if no listener ever wrote it.
     */
    private String[] mAnswerList;

    /**
     * Set once the user chooses to review wrong problems; it changes what "next" does on the last
     * problem.
     */
    private boolean wrongMode;

    /**
     * Zero-based position of the shown problem; the progress text and bar show it directly.
     */
    private int mCount;
    private int mProblemCount;
    /**
     * False until the first "next" press, which installs the listener for problem 0 without moving
     * on.
     */
    private boolean flag;

    // 设置副线程消息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread once the loading thread has filled the lists. Progress is
            // zero-based, so with 10 problems the total reads 9, the bar max is 9 and positions
            // run from 0 to 9.
            tv_progress.setText("" + mCount);
            tv_progress_total.setText("" + (mProblemCount - 1));
            pb_problem_count.setMax(mProblemCount - 1);
            pb_problem_count.setProgress(mCount);
            getNewProblem(mCount);
            // Created after the first problem is drawn; btnNextProblem ignores clicks while this
            // array is still null.
            mAnswerList = new String[mProblemList.size()];
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManagerUtils.immersiveStatusBar(this);
        setContentView(R.layout.activity_exam_test);
        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing.
        int id = intent.getIntExtra("examId", 0);
        initUI();
        // Only starts the loading thread. The handler cannot run before onCreate returns, because
        // both run on the main thread, so the mCount and wrongMode values set below are in place
        // first.
        initData(id);
        mCount = 0;
        wrongMode = false;
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNextProblem("next");
            }
        });
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNextProblem("back");
            }
        });
    }

    /**
     * 上一题下一题点击事件，判断末尾
     */
    private void btnNextProblem(String type) {
        // 题目在后台加载完成（mHandler 建好答案数组）之前不响应
        if (mAnswerList == null) {
            return;
        }
        // "next" has four cases: the first press, moving forward, the last problem in review mode,
        // and the last problem in the first pass, which triggers grading.
        if(type.equals("next")) {
            // First press: clears any selection and attaches a listener for the current problem.
            // mCount does not change, so the user stays on problem 0 and has to press again to
            // move on.
            if (!flag) {
                rg_radioGroup.clearCheck();
                rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // 第一题同样按题型记录：判断题记“对”“错”，多选题记所选字母
                        String problemType = mProblemList.get(mCount).getType();
                        if (problemType.equals("多选题")) {
                            StringBuffer multiRightAnswer = new StringBuffer();
                            for (int j = 0; j < mCheckBoxs.length; j++) {
                                if (mCheckBoxs[j].isChecked()) {
                                    // Adds a comma before every letter except the first. With
                                    // boxes 0 and 2 checked the answer is "A,C"; with none checked
                                    // it is "".
                                    multiRightAnswer.append(multiRightAnswer.length() == 0 ? "" : ",").append((char) ('A' + j));
                                }
                            }
                            mAnswerList[mCount] = multiRightAnswer.toString();
                            return;
                        }
                        // Each unchecked button writes 未选择 until a checked one overwrites it and
                        // ends the loop, so the slot ends as 未选择 only when nothing is checked. A
                        // "判断题(AB)" problem is not equal to "判断题", so it records "A" or "B".
                        for (int i = 0; i < 4; i++) {
                            if (mRadioButtons[i].isChecked()) {
                                switch (i) {
                                    case 0:
                                        mAnswerList[mCount] = problemType.equals("判断题") ? "对" : "A";
                                        break;
                                    case 1:
                                        mAnswerList[mCount] = problemType.equals("判断题") ? "错" : "B";
                                        break;
                                    case 2:
                                        mAnswerList[mCount] = "C";
                                        break;
                                    case 3:
                                        mAnswerList[mCount] = "D";
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            } else {
                                mAnswerList[mCount] = "未选择";
                            }
                        }
                    }
                });
                flag = true;
            }else if (mCount < mProblemCount - 1 & flag) {
                // mCount is at least 1 after the increment below, so there is always a problem to
                // go back to.
                btn_previous.setVisibility(View.VISIBLE);
                mCount++;
                tv_progress.setText("" + mCount);
                pb_problem_count.setProgress(mCount);
                // The returned type is captured by the new listener, which fixes that listener to
                // this problem's type.
                String problemType = getNewProblem(mCount);
                // 先摘下上一题的监听，还原选择框时不改写已存的答案
                rg_radioGroup.setOnCheckedChangeListener(null);
                rg_radioGroup.clearCheck();
                // 将选择框选中数组还原
                for (CheckBox checkBox : mCheckBoxs) {
                    checkBox.setChecked(false);
                }
                // Same recording rules as the first listener. Here the type comes from the
                // captured problemType rather than being read again on each callback.
                rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        for (int i = 0; i < 4; i++) {
                            if (problemType.equals("判断题")) {
                                // 判断题特判
                                if (mRadioButtons[i].isChecked()) {
                                    switch (i) {
                                        case 0:
                                            mAnswerList[mCount] = "对";
                                            break;
                                        case 1:
                                            mAnswerList[mCount] = "错";
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                } else {
                                    mAnswerList[mCount] = "未选择";
                                }

                            } else {
                                // This branch builds the same string on each of the four passes of
                                // the outer loop, so the stored value does not depend on i.
                                if (problemType.equals("多选题")) {
                                    // 此乃多选题
                                    String rightAnswer = new String();
                                    StringBuffer multiRightAnswer = new StringBuffer();
                                    for (int j = 0; j < mCheckBoxs.length; j++) {
                                        if (mCheckBoxs[j].isChecked()) {
                                            switch (j) {
                                                case 0:
                                                    rightAnswer += "A";
                                                    break;
                                                case 1:
                                                    rightAnswer += "B";
                                                    break;
                                                case 2:
                                                    rightAnswer += "C";
                                                    break;
                                                case 3:
                                                    rightAnswer += "D";
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                    // Inserts commas between the collected letters, for example
                                    // "ABD" becomes "A,B,D", which is the same format the first
                                    // listener produces.
                                    for (int j = 0; j < rightAnswer.length(); j++) {
                                        if (j == rightAnswer.length() - 1) {
                                            multiRightAnswer.append(rightAnswer.charAt(j));
                                        } else {
                                            multiRightAnswer.append(rightAnswer.charAt(j) + ",");
                                        }
                                    }
                                    Log.i("多选题答案", multiRightAnswer.toString());
                                    mAnswerList[mCount] = multiRightAnswer.toString();

                                } else {
                                    if (mRadioButtons[i].isChecked()) {
                                        switch (i) {
                                            case 0:
                                                mAnswerList[mCount] = "A";
                                                break;
                                            case 1:
                                                mAnswerList[mCount] = "B";
                                                break;
                                            case 2:
                                                mAnswerList[mCount] = "C";
                                                break;
                                            case 3:
                                                mAnswerList[mCount] = "D";
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    } else {
                                        mAnswerList[mCount] = "未选择";
                                    }
                                }
                            }
                        }
                    }
                });
            }else if (mCount == mProblemCount - 1 && wrongMode){
                new AlertDialog.Builder(ExamTestActivity.this)
                        .setTitle("提示")
                        .setMessage("已经在错误模式下到达最后一题，是否退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setNegativeButton("取消",null).show();
            }else {
                // Last problem of the first pass: grading uses the whole answer array, including
                // slots that are still null or 未选择.
                List<Integer> wrongList = checkAnswer(mAnswerList);
                if(wrongList.size() == 0){
                    new AlertDialog.Builder(ExamTestActivity.this)
                            .setTitle("提示")
                            .setMessage("恭喜你全部回答正确！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                }else {
                    // For example, 10 problems with 3 wrong gives 7 right and 3 wrong.
                    int rightNum = mProblemList.size() - wrongList.size();
                    int wrongNum = wrongList.size();
                    new AlertDialog.Builder(ExamTestActivity.this)
                            .setTitle("提示")
                            .setMessage("您答对了" + rightNum + "道题目；答错了" + wrongNum + "道题目。是否查看错题？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    wrongMode = true;
                                    List<Problem> newProblemList = new ArrayList<>();
                                    List<List<Option>> newOptionsList = new ArrayList<>();
                                    // wrongList holds each problem's getIndex value, and
                                    // subtracting 1 turns it into a list position, so index 4
                                    // picks position 3. This holds only when the loaded problems
                                    // have indexes 1, 2, 3, … in list order.
                                    for (int i = 1; i <= wrongList.size(); i++) {
                                        newProblemList.add(mProblemList.get(wrongList.get(i - 1) - 1));
                                        newOptionsList.add(mOptionsList.get(wrongList.get(i - 1) - 1));
                                    }
                                    mOptionsList = newOptionsList;
                                    // Refilled with the wrong problems in the same order as
                                    // newOptionsList, so position i still matches in both lists.
                                    mProblemList.clear();
                                    for (int i = 0; i < newProblemList.size(); i++) {
                                        mProblemList.add(newProblemList.get(i));
                                    }
                                    // Review starts again at position 0, with the progress and
                                    // total recomputed for the shorter list. For 3 wrong problems
                                    // the total reads 2.
                                    mCount = 0;
                                    tv_progress.setText("" + mCount);
                                    mProblemCount = mProblemList.size();
                                    pb_problem_count.setProgress(mCount);
                                    pb_problem_count.setMax(mProblemCount - 1);
                                    // Explanations stay hidden during the first pass and are shown
                                    // only in review.
                                    tv_explaination.setVisibility(View.VISIBLE);
                                    tv_progress_total.setText("" + (mProblemCount - 1));

                                    // The listener attached before grading stays in place; it is
                                    // replaced on the next previous or next move.
                                    getNewProblem(mCount);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                }
            }
        }else {
            // "back" does nothing at position 0; moving from 1 to 0 hides the previous button
            // again.
            if(mCount > 0){
                if (mCount == 1){
                    btn_previous.setVisibility(View.GONE);
                }
                mCount--;
                tv_progress.setText("" + mCount);
                pb_problem_count.setProgress(mCount);
                String problemType = getNewProblem(mCount);
                // 先摘下上一题的监听，还原选择框时不改写已存的答案
                rg_radioGroup.setOnCheckedChangeListener(null);
                rg_radioGroup.clearCheck();
                // 将选择框选中数组还原
                for (CheckBox checkBox : mCheckBoxs) {
                    checkBox.setChecked(false);
                }
                // Same recording rules as the listener installed when moving forward, with the
                // type again captured from getNewProblem.
                rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        for (int i = 0; i < 4; i++) {
                            if (problemType.equals("判断题")) {
                                // 判断题特判
                                if (mRadioButtons[i].isChecked()) {
                                    switch (i) {
                                        case 0:
                                            mAnswerList[mCount] = "对";
                                            break;
                                        case 1:
                                            mAnswerList[mCount] = "错";
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                } else {
                                    mAnswerList[mCount] = "未选择";
                                }

                            } else {
                                if (problemType.equals("多选题")) {
                                    // 此乃多选题
                                    String rightAnswer = new String();
                                    StringBuffer multiRightAnswer = new StringBuffer();
                                    for (int j = 0; j < mCheckBoxs.length; j++) {
                                        if (mCheckBoxs[j].isChecked()) {
                                            switch (j) {
                                                case 0:
                                                    rightAnswer += "A";
                                                    break;
                                                case 1:
                                                    rightAnswer += "B";
                                                    break;
                                                case 2:
                                                    rightAnswer += "C";
                                                    break;
                                                case 3:
                                                    rightAnswer += "D";
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                    for (int j = 0; j < rightAnswer.length(); j++) {
                                        if (j == rightAnswer.length() - 1) {
                                            multiRightAnswer.append(rightAnswer.charAt(j));
                                        } else {
                                            multiRightAnswer.append(rightAnswer.charAt(j) + ",");
                                        }
                                    }
                                    Log.i("多选题答案", multiRightAnswer.toString());
                                    mAnswerList[mCount] = multiRightAnswer.toString();

                                } else {
                                    if (mRadioButtons[i].isChecked()) {
                                        switch (i) {
                                            case 0:
                                                mAnswerList[mCount] = "A";
                                                break;
                                            case 1:
                                                mAnswerList[mCount] = "B";
                                                break;
                                            case 2:
                                                mAnswerList[mCount] = "C";
                                                break;
                                            case 3:
                                                mAnswerList[mCount] = "D";
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    } else {
                                        mAnswerList[mCount] = "未选择";
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    // 对组件进行初始化
    private void initUI() {
        // Every view used by the other methods is looked up here, so initUI must run before
        // initData's handler and before any click.
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        tv_progress_total = (TextView) findViewById(R.id.tv_progress_total);
        pb_problem_count = (ProgressBar) findViewById(R.id.pb_problem_count);

        tv_question = (TextView) findViewById(R.id.tv_question);
        rg_radioGroup = (RadioGroup) findViewById(R.id.rg_radioGroup);

        // The lookup order below fixes index 0 to 3 as A to D, which the listeners depend on.
        mRadioButtons = new RadioButton[4];
        mCheckBoxs = new CheckBox[4];

        mRadioButtons[0] = (RadioButton) findViewById(R.id.rb_answerA);
        mRadioButtons[1] = (RadioButton) findViewById(R.id.rb_answerB);
        mRadioButtons[2] = (RadioButton) findViewById(R.id.rb_answerC);
        mRadioButtons[3] = (RadioButton) findViewById(R.id.rb_answerD);

        mCheckBoxs[0] = (CheckBox) findViewById(R.id.cb_answerA);
        mCheckBoxs[1] = (CheckBox) findViewById(R.id.cb_answerB);
        mCheckBoxs[2] = (CheckBox) findViewById(R.id.cb_answerC);
        mCheckBoxs[3] = (CheckBox) findViewById(R.id.cb_answerD);

        btn_previous = (Button) findViewById(R.id.btn_previous);
        btn_next = (Button) findViewById(R.id.btn_next);

        tv_explaination = (TextView) findViewById(R.id.tv_explaination);
        // The previous button is hidden because the exam starts at position 0. Explanations stay
        // hidden until review mode.
        btn_previous.setVisibility(View.GONE);
        tv_explaination.setVisibility(View.GONE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 多选框不在 RadioGroup 的监听之内：选中变化时经 clearCheck() 交给当前题目的监听记录答案
        for (CheckBox checkBox : mCheckBoxs) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    rg_radioGroup.clearCheck();
                }
            });
        }
    }

    /**
     * 初始化数据
     */
    public void initData(int examId) {
        // Both lists are filled on the background thread. The other methods read them only after
        // the handler message, so this thread is done writing by then.
        mOptionsList = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                mProblemList = ProblemDao.getExamList(examId);
                // One DAO call per problem; options are appended in problem order so each position
                // in mOptionsList matches the same position in mProblemList.
                for (Problem problem : mProblemList) {
                    List<Option> options = OptionDao.getOptionList(problem.getId());
                    mOptionsList.add(options);
                }
                // Set here, before the message is sent, so the handler reads the final count.
                mProblemCount = mProblemList.size();
                // The handler was created on the main thread, so this message hands control back
                // there for all view updates.
                mHandler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * 根据mCount变量更新显示
     */
    private String getNewProblem(int mCount) {
        // The parameter shadows the field of the same name; callers pass the field's current
        // value.
        Problem problem = mProblemList.get(mCount);
        tv_question.setText(problem.getTitle());
        tv_explaination.setText(problem.getExplain());
        List<Option> options = mOptionsList.get(mCount);
        // Single choice shows four radio buttons and needs at least four options.
        if (problem.getType().equals("单选题")) {
            // 此乃单选题
            mRadioButtons[0].setVisibility(View.VISIBLE);
            mRadioButtons[1].setVisibility(View.VISIBLE);
            mRadioButtons[2].setVisibility(View.VISIBLE);
            mRadioButtons[3].setVisibility(View.VISIBLE);

            mCheckBoxs[0].setVisibility(View.GONE);
            mCheckBoxs[1].setVisibility(View.GONE);
            mCheckBoxs[2].setVisibility(View.GONE);
            mCheckBoxs[3].setVisibility(View.GONE);
            mRadioButtons[0].setText(options.get(0).getAnswer());
            mRadioButtons[1].setText(options.get(1).getAnswer());
            mRadioButtons[2].setText(options.get(2).getAnswer());
            mRadioButtons[3].setText(options.get(3).getAnswer());
        } else {
            // Multiple choice shows four check boxes instead and also needs four options.
            if (problem.getType().equals("多选题")) {
                // 此乃多选题
                mRadioButtons[0].setVisibility(View.GONE);
                mRadioButtons[1].setVisibility(View.GONE);
                mRadioButtons[2].setVisibility(View.GONE);
                mRadioButtons[3].setVisibility(View.GONE);

                mCheckBoxs[0].setVisibility(View.VISIBLE);
                mCheckBoxs[1].setVisibility(View.VISIBLE);
                mCheckBoxs[2].setVisibility(View.VISIBLE);
                mCheckBoxs[3].setVisibility(View.VISIBLE);
                mCheckBoxs[0].setText(options.get(0).getAnswer());
                mCheckBoxs[1].setText(options.get(1).getAnswer());
                mCheckBoxs[2].setText(options.get(2).getAnswer());
                mCheckBoxs[3].setText(options.get(3).getAnswer());
            } else {
                // Both true/false labels show two radio buttons and use the first two options. A
                // type that matches none of the branches leaves the widgets as the previous
                // problem set them.
                if (problem.getType().equals("判断题") || problem.getType().equals("判断题(AB)")) {
                    // 此乃判断题
                    mRadioButtons[0].setVisibility(View.VISIBLE);
                    mRadioButtons[1].setVisibility(View.VISIBLE);
                    mRadioButtons[2].setVisibility(View.GONE);
                    mRadioButtons[3].setVisibility(View.GONE);

                    mCheckBoxs[0].setVisibility(View.GONE);
                    mCheckBoxs[1].setVisibility(View.GONE);
                    mCheckBoxs[2].setVisibility(View.GONE);
                    mCheckBoxs[3].setVisibility(View.GONE);
                    mRadioButtons[0].setText(options.get(0).getAnswer());
                    mRadioButtons[1].setText(options.get(1).getAnswer());
                }
            }
        }
        // The type is returned so callers can capture it in the listener for this problem.
        return problem.getType();
    }

    /**
     * test 结束后判断学生测试答案，返回错题索引
     *
     * @param answer mAnswerList
     */
    private List<Integer> checkAnswer(String[] answer) {
        List<Integer> wrongProblemList = new ArrayList<>();
        // Compares the right answer with the stored string using equals, so an empty slot (null)
        // or 未选择 counts as wrong. Multiple-choice answers match only in the comma-separated "A,C"
        // form.
        for (int i = 0; i < answer.length; i++) {
            if (!mProblemList.get(i).getRight_answer().equals(answer[i])) {
                Log.i("错题索引", "" + mProblemList.get(i).getIndex());
                // Records the problem's getIndex value, not its array position; the review code
                // converts it back by subtracting 1.
                wrongProblemList.add(mProblemList.get(i).getIndex());
            }
        }
        return wrongProblemList;
    }
}
