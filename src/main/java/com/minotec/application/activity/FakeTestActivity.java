/*
 * Lists the simulation exams and opens one in ExamTestActivity. A background thread loads the
 * exams of type "SIMULATION" into mExamList and sends a message to mHandler, which builds the
 * adapter on the main thread. Each row shows an exam's id and title, and a tap passes that exam's
 * id as the "examId" extra.
 */
package com.minotec.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.minotec.application.R;
import com.minotec.application.dao.ExamDao;
import com.minotec.application.pojo.Exam;
import com.minotec.application.utils.WindowManagerUtils;

import java.util.List;

public class FakeTestActivity extends AppCompatActivity {
    ImageButton btn_back;
    private ListView lv_fake;
    private List<Exam> mExamList;
    private MyAdapter mAdapter;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The adapter is created only after mExamList is loaded, because getCount reads the
            // list directly.
            mAdapter = new MyAdapter();
            lv_fake.setAdapter(mAdapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManagerUtils.immersiveStatusBar(this);
        setContentView(R.layout.activity_fake_test);
        // The thread starts before lv_fake is looked up. The handler runs on the main thread only
        // after onCreate returns, so lv_fake is already set when setAdapter is called.
        initData();
        lv_fake = (ListView) findViewById(R.id.lv_fake);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is built from mExamList, so the row position indexes the same list.
        lv_fake.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FakeTestActivity.this, ExamTestActivity.class);
                intent.putExtra("examId", mExamList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public void initData() {
        new Thread() {
            @Override
            public void run() {
                mExamList = ExamDao.getExamListByType("SIMULATION");
                mHandler.sendEmptyMessage(0);
            }
        }.start();
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mExamList.size();
        }

        @Override
        public Exam getItem(int position) {
            return mExamList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused: a new row is inflated only when none is offered, and its ViewHolder
            // is kept in the tag so later calls skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(FakeTestActivity.this, R.layout.chapter_item, null);
                holder = new ViewHolder();
                holder.tv_chapter_id = (TextView) convertView.findViewById(R.id.tv_chapter_id);
                holder.tv_chapter_title = (TextView) convertView.findViewById(R.id.tv_chapter_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_chapter_id.setText(getItem(position).getId() + "");
            holder.tv_chapter_title.setText(getItem(position).getTitle());
            return convertView;
        }
    }

    static class ViewHolder {
        TextView tv_chapter_id;
        TextView tv_chapter_title;
    }
}
