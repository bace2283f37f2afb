/*
 * Drives a seven-box entry screen where each EditText holds one character and focus moves forward
 * as soon as a box is filled. Each box's TextWatcher cuts its input down to one character, passing
 * that character from onTextChanged to afterTextChanged through the shared setText field, then
 * rewrites the box and advances focus. Focus listeners call setFocusBack, which stores the focused
 * box's index in num and highlights only that box. onKeyDown reads num to clear the current box,
 * or step back to the previous one, on delete. The next button checks the boxes in order and joins
 * their characters once all seven are filled.
 */
package com.zenrivia.driver.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.driver.driver.R;

public class CarNumberActivity extends Activity {

    /**
     * The seven boxes are bound in order, and index n in num, setFocusBack and onKeyDown always
     * refers to the n-th of these fields, so the indices must stay in step with this order.
     */
    @BindView(R.id.et_bind_one)
    EditText etBindOne;
    @BindView(R.id.et_bind_two)
    EditText etBindTwo;
    @BindView(R.id.et_bind_three)
    EditText etBindThree;
    @BindView(R.id.et_bind_four)
    EditText etBindFour;
    @BindView(R.id.et_bind_five)
    EditText etBindFive;
    @BindView(R.id.et_bind_sis)
    EditText etBindSis;
    @BindView(R.id.et_bind_seven)
    EditText etBindSeven;
    /**
     * Root container whose clicks are routed to onViewClicked, where no case matches its id, so a
     * tap on it does nothing.
     */
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Scratch value shared by all seven watchers: onTextChanged stores the character the box
     * should keep, and afterTextChanged of the same edit compares it with the box content. Edits
     * run one at a time on the UI thread, so one box never reads a value left by another box.
     */
    private String setText;
    /**
     * Index 0 to 6 of the box that last gained focus; written only by setFocusBack and read by
     * onKeyDown to decide what a delete key clears.
     */
    private int num=0;
    /**
     * Set true only by the second box's beforeTextChanged, when that box held text before an edit,
     * and reset by onKeyDown after a delete on an empty box. While it is true, that delete does
     * not also clear the previous box and move focus back.
     */
    private boolean flag=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);

        // Binding must come after setContentView so the ids resolve, and before initViews because
        // every listener there uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Gives every box the same pair of listeners: a watcher that keeps one character and moves
     * focus on, and a focus listener that reports the box's index to setFocusBack. The seventh
     * box's watcher has no next box and never moves focus.
     */
    protected void initViews() {
        etBindOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The kept character is the newest, the last one inserted. With the cursor after "A",
            // typing "b" gives "Ab" and keeps "b"; with the cursor before it, the same key gives
            // "bA" and also keeps "b".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 每个输入框只保留最后输入的一个字符
                if (s.toString().length() == 1) {
                    setText = s.toString();
                } else if (s.toString().length() == 2) {
                    setText = s.toString().substring(start + count - 1, start + count);
                } else {
                    // Length 0, after the box is cleared, and length 3 or more, after a paste,
                    // both give an empty string, so a pasted "abc" empties the box.
                    setText = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This first box keeps case and spaces as typed, while the other six trim and
                // upper-case. Rewriting the box runs this watcher again with the shortened text,
                // and that pass finds setText equal to the content and does nothing, so the
                // recursion stops after one level.
                if (!setText.equals(s.toString())) {
                    etBindOne.setText(setText);
                }
                // Focus moves on only when the box ends up non-empty, so clearing a box, or a
                // paste that was cut to "", leaves focus where it is.
                if (!etBindOne.getText().toString().equals("")){
                    etBindTwo.requestFocus();
                }
            }
        });
        // Gaining focus by a touch or by the previous box's requestFocus both update num and the
        // highlight.
        etBindOne.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusBack(0);
                }
            }
        });

        etBindTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // onKeyDown reads this to tell a delete that has just emptied this box apart from
                // a delete on a box that was already empty.
                if (!s.toString().equals("")) {
                    flag=true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    setText = s.toString();
                } else if (s.toString().length() == 2) {
                    setText = s.toString().substring(start + count - 1, start + count);
                } else {
                    setText = "";
                }
                // Trimming turns a typed space into "", which clears the box; upper-casing stores
                // a typed "b" as "B".
                setText = setText.trim().toUpperCase();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "A" followed by typing "b" gives "Ab", and setText is "B". The two
                // differ, so the box is rewritten to "B". That rewrite runs this watcher again
                // with length 1, the values now match, and focus moves to the third box.
                if (!setText.equals(s.toString())) {
                    etBindTwo.setText(setText);
                }
                if (!etBindTwo.getText().toString().equals("")){
                    etBindThree.requestFocus();
                }
            }
        });
        etBindTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusBack(1);
                }
            }
        });

        // Boxes three to six repeat the second box's rule of keeping the newest character,
        // trimmed and upper-cased, then advancing focus to the next box.
        etBindThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    setText = s.toString();
                } else if (s.toString().length() == 2) {
                    setText = s.toString().substring(start + count - 1, start + count);
                } else {
                    setText = "";
                }
                setText = setText.trim().toUpperCase();

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!setText.equals(s.toString())) {
                    etBindThree.setText(setText);
                }
                if (!etBindThree.getText().toString().equals("")){
                    etBindFour.requestFocus();
                }
            }
        });
        etBindThree.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusBack(2);
                }
            }
        });

        etBindFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    setText = s.toString();
                } else if (s.toString().length() == 2) {
                    setText = s.toString().substring(start + count - 1, start + count);
                } else {
                    setText = "";
                }
                setText = setText.trim().toUpperCase();

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!setText.equals(s.toString())) {
                    etBindFour.setText(setText);
                }
                if (!etBindFour.getText().toString().equals("")){
                    etBindFive.requestFocus();
                }
            }
        });
        etBindFour.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusBack(3);
                }
            }
        });

        etBindFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    setText = s.toString();
                } else if (s.toString().length() == 2) {
                    setText = s.toString().substring(start + count - 1, start + count);
                } else {
                    setText = "";
                }
                setText = setText.trim().toUpperCase();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!setText.equals(s.toString())) {
                    etBindFive.setText(setText);
                }
                if (!etBindFive.getText().toString().equals("")){
                    etBindSis.requestFocus();
                }
            }
        });
        etBindFive.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusBack(4);
                }
            }
        });

        etBindSis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    setText = s.toString();
                } else if (s.toString().length() == 2) {
                    setText = s.toString().substring(start + count - 1, start + count);
                } else {
                    setText = "";
                }
                setText = setText.trim().toUpperCase();

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!setText.equals(s.toString())) {
                    etBindSis.setText(setText);
                }
                if (!etBindSis.getText().toString().equals("")){
                    etBindSeven.requestFocus();
                }
            }
        });
        etBindSis.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusBack(5);
                }
            }
        });

        // The last box rewrites itself like the others, but its afterTextChanged has no box to
        // move focus to.
        etBindSeven.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 1) {
                    setText = s.toString();
                } else if (s.toString().length() == 2) {
                    setText = s.toString().substring(start + count - 1, start + count);
                } else {
                    setText = "";
                }
                setText = setText.trim().toUpperCase();

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!setText.equals(s.toString())) {
                    etBindSeven.setText(setText);
                }
            }
        });
        etBindSeven.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusBack(6);
                }
            }
        });

    }

    /**
     * A delete key acts on the box recorded in num, and the back key closes the screen. Any other
     * key falls through with no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听退格键,清空当前输入框或退回上一个输入框
         if (keyCode==KeyEvent.KEYCODE_DEL){
             // For every box, a non-empty box is cleared in place. An empty box instead clears the
             // previous box and moves focus to it, unless flag is set.
             switch (num){
                 case 0:
                     // The first box has no previous box, so a delete on an empty first box
                     // changes nothing.
                     if (!etBindOne.getText().toString().equals("")){
                         etBindOne.setText("");
                     }
                     break;
                 case 1:
                     // Example: box one holds "A", box two is empty and focused, and flag is
                     // false. Delete clears "A" and focuses box one, whose focus listener sets num
                     // back to 0. If flag is true, focus stays on box two and only the flag is
                     // reset.
                     if (etBindTwo.getText().toString().equals("")){
                         if (!flag){
                             etBindOne.setText("");
                             etBindOne.requestFocus();
                         }
                         // Reset on every delete at an empty box, so one flag set skips at most
                         // one step back.
                         flag=false;
                     }else {
                         // Clearing runs the watcher with length 0; it keeps "" and does not move
                         // focus.
                         etBindTwo.setText("");
                     }
                     break;
                 case 2:
                     // Boxes three to seven follow the same pattern and read the same shared flag.
                     if (etBindThree.getText().toString().equals("")){
                         if (!flag){
                             etBindTwo.setText("");
                             etBindTwo.requestFocus();
                         }
                         flag=false;
                     }else {
                         etBindThree.setText("");
                     }
                     break;
                 case 3:
                     if (etBindFour.getText().toString().equals("")){
                         if (!flag){
                             etBindThree.setText("");
                             etBindThree.requestFocus();
                         }
                         flag=false;
                     }else {
                         etBindFour.setText("");
                     }
                     break;
                 case 4:
                     if (etBindFive.getText().toString().equals("")){
                         if (!flag){
                             etBindFour.setText("");
                             etBindFour.requestFocus();
                         }
                         flag=false;
                     }else {
                         etBindFive.setText("");
                     }
                     break;
                 case 5:
                     if (etBindSis.getText().toString().equals("")){
                         if (!flag){
                             etBindFive.setText("");
                             etBindFive.requestFocus();
                         }
                         flag=false;
                     }else {
                         etBindSis.setText("");
                     }
                     break;
                 case 6:
                     if (etBindSeven.getText().toString().equals("")){
                         if (!flag){
                             etBindSis.setText("");
                             etBindSis.requestFocus();
                         }
                         flag=false;
                     }else {
                         etBindSeven.setText("");
                     }
                     break;
                     default:
                         break;
             }

        }else if (keyCode == KeyEvent.KEYCODE_BACK){
            // The back key closes the screen directly from here.
            finish();
        }
        // Returns false for every key, including the delete and back keys handled above.
        return false;
    }

    /**
     * 给获得焦点的输入框设置不同的背景
     */
    private void setFocusBack(int num) {
        // The parameter hides the field, hence this.num. The index is stored before the switch, so
        // a value outside 0 to 6 is still recorded but changes no background.
        this.num = num;
        // Each case paints one box with btn_round_blue and resets all the others to
        // btn_round_blank, so the previous highlight never needs to be tracked.
        switch (num) {
            case 0:
                etBindOne.setBackgroundResource(R.drawable.btn_round_blue);
                etBindTwo.setBackgroundResource(R.drawable.btn_round_blank);
                etBindThree.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFour.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFive.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSis.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSeven.setBackgroundResource(R.drawable.btn_round_blank);
                break;
            case 1:
                etBindOne.setBackgroundResource(R.drawable.btn_round_blank);
                etBindTwo.setBackgroundResource(R.drawable.btn_round_blue);
                etBindThree.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFour.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFive.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSis.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSeven.setBackgroundResource(R.drawable.btn_round_blank);
                break;
            case 2:
                etBindOne.setBackgroundResource(R.drawable.btn_round_blank);
                etBindTwo.setBackgroundResource(R.drawable.btn_round_blank);
                etBindThree.setBackgroundResource(R.drawable.btn_round_blue);
                etBindFour.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFive.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSis.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSeven.setBackgroundResource(R.drawable.btn_round_blank);
                break;
            case 3:
                etBindOne.setBackgroundResource(R.drawable.btn_round_blank);
                etBindTwo.setBackgroundResource(R.drawable.btn_round_blank);
                etBindThree.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFour.setBackgroundResource(R.drawable.btn_round_blue);
                etBindFive.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSis.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSeven.setBackgroundResource(R.drawable.btn_round_blank);
                break;
            case 4:
                etBindOne.setBackgroundResource(R.drawable.btn_round_blank);
                etBindTwo.setBackgroundResource(R.drawable.btn_round_blank);
                etBindThree.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFour.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFive.setBackgroundResource(R.drawable.btn_round_blue);
                etBindSis.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSeven.setBackgroundResource(R.drawable.btn_round_blank);
                break;
            case 5:
                etBindOne.setBackgroundResource(R.drawable.btn_round_blank);
                etBindTwo.setBackgroundResource(R.drawable.btn_round_blank);
                etBindThree.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFour.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFive.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSis.setBackgroundResource(R.drawable.btn_round_blue);
                etBindSeven.setBackgroundResource(R.drawable.btn_round_blank);
                break;
            case 6:
                etBindOne.setBackgroundResource(R.drawable.btn_round_blank);
                etBindTwo.setBackgroundResource(R.drawable.btn_round_blank);
                etBindThree.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFour.setBackgroundResource(R.drawable.btn_round_blank);
                etBindFive.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSis.setBackgroundResource(R.drawable.btn_round_blank);
                etBindSeven.setBackgroundResource(R.drawable.btn_round_blue);
                break;
        }
    }

    /**
     * ButterKnife routes both ids to this handler, but only btn_next has a case.
     */
    @OnClick({R.id.btn_next, R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Boxes are checked from first to last, and the first empty one gets the error and
                // ends the click, so a tap shows at most one error. For example, with boxes one to
                // three filled and box four empty, only box four is flagged.
                String one = etBindOne.getText().toString();
                if (TextUtils.isEmpty(one)) {
                    etBindOne.setError("不能为空");
                    break;
                }
                String two = etBindTwo.getText().toString();
                if (TextUtils.isEmpty(two)) {
                    etBindTwo.setError("不能为空");
                    break;
                }
                String three = etBindThree.getText().toString();
                if (TextUtils.isEmpty(three)) {
                    etBindThree.setError("不能为空");
                    break;
                }
                String four = etBindFour.getText().toString();
                if (TextUtils.isEmpty(four)) {
                    etBindFour.setError("不能为空");
                    break;
                }
                String five = etBindFive.getText().toString();
                if (TextUtils.isEmpty(five)) {
                    etBindFive.setError("不能为空");
                    break;
                }
                String sis = etBindSis.getText().toString();
                if (TextUtils.isEmpty(sis)) {
                    etBindSis.setError("不能为空");
                    break;
                }
                String seven = etBindSeven.getText().toString();
                if (TextUtils.isEmpty(seven)) {
                    etBindSeven.setError("不能为空");
                    break;
                }
                // Once all seven are present, their characters are joined in box order; for
                // example "A", "B", "1", "2", "3", "4", "5" gives "AB12345".
                String s = one + two + three + four + five + sis + seven;
                break;
        }
    }
}
