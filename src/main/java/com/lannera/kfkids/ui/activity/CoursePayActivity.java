/*
 * Confirms a course purchase. It reads the course id, name, price and image from the extras that
 * CourseDetailActivity passes, and shows them. The pay button opens PayOrderActivity for result
 * with request code 1001. When that screen returns 1001, this screen also sets 1001 and closes,
 * passing success back to its own caller.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;
import com.lannera.kfkids.network.BaseConfig;

public class CoursePayActivity extends Activity {
    private ImageView back;
    private ImageView courde_detail_image;
    private TextView coursename,ispay;
    private int courseId;
    private String strcourseName;
    private String strpaymoney;
    private String strimageurl;
    private TextView tvshifpay;
    private TextView tvbtnpay;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_pay);
        back=(ImageView) findViewById(R.id.back);
        courde_detail_image=(ImageView) findViewById(R.id.courde_detail_image);
        coursename=(TextView) findViewById(R.id.coursename);
        ispay=(TextView) findViewById(R.id.ispay);
        tvshifpay=(TextView) findViewById(R.id.tvshifpay);
        tvbtnpay=(TextView) findViewById(R.id.tvbtnpay);

        // courseId falls back to 0; the other extras are read as strings, and the price fills both
        // ispay and tvshifpay.
        courseId = getIntent().getIntExtra("courseId",0);
        strcourseName=getIntent().getExtras().getString("courseName");
        strpaymoney=getIntent().getExtras().getString("paymoney");
        strimageurl=getIntent().getExtras().getString("imageurl");
        coursename.setText(strcourseName);
        ispay.setText(strpaymoney);
        tvshifpay.setText(strpaymoney);
        Glide.with(this).load(BaseConfig.IMAGE_URL+strimageurl).into(courde_detail_image);


        tvbtnpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CoursePayActivity.this,PayOrderActivity.class);
                intent.putExtra("courseId",courseId);
                intent.putExtra("paymoney",strpaymoney);
                startActivityForResult(intent,1001);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001; any other result, such as backing out, leaves this screen open.
        if(requestCode==1001&&resultCode==1001){
            setResult(1001);
            finish();
        }
    }
}
