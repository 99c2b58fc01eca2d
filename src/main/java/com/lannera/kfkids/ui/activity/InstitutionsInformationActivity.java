/*
 * Organisation information and certification, opened from MineFragmet for organisation users. The
 * fields arrive as extras and are shown for editing, with the certification status. Tapping the
 * image uploads a new one through PictureUploadActivity. Submitting sends a RegOrgRequest; on code
 * 0 the screen returns 1000 so the caller reloads the user info.
 */
package com.lannera.kfkids.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.RegorgContract;
import com.lannera.kfkids.network.presenter.RegorgPresenter;
import com.lannera.kfkids.network.reponse.RegorRGResponse;
import com.lannera.kfkids.network.request.RegOrgRequest;
import com.lannera.kfkids.utils.UIUtils;

/**
 * Extends PictureUploadActivity so choosePicture and the onPictureUploaded callback handle the
 * image, and implements the contract view so the presenter reports back through RegorgSuccess and
 * RegorgFailure.
 */
public class InstitutionsInformationActivity extends PictureUploadActivity implements RegorgContract.View {
    private ImageView back, orgimage;
    private TextView tvstatus;
    private EditText editorgname, editproject, editweixin, editprovice, editcity, editarea;
    private Button btn_submit;
    private RegorgPresenter regorgPresenter;
    /**
     * The image URL sent on submit: the one received, or the last uploaded.
     */
    private String strorgimage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.institutions_information);
        back = (ImageView) findViewById(R.id.back);
        orgimage = (ImageView) findViewById(R.id.orgimage);
        tvstatus = (TextView) findViewById(R.id.tvstatus);
        editorgname = (EditText) findViewById(R.id.editorgname);
        editproject = (EditText) findViewById(R.id.editproject);
        editweixin = (EditText) findViewById(R.id.editweixin);
        editprovice = (EditText) findViewById(R.id.editprovice);
        editcity = (EditText) findViewById(R.id.editcity);
        editarea = (EditText) findViewById(R.id.editarea);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // The presenter is given this screen as its view, so answers come back to the two
        // callbacks below.
        regorgPresenter = new RegorgPresenter(this);

        // The same "usrimage" key is read by the profile screen; this value is what gets submitted
        // if no new picture is uploaded.
        strorgimage = getIntent().getStringExtra("usrimage");
        Glide.with(this).load(strorgimage).into(orgimage);
        editorgname.setText(getIntent().getStringExtra("orgname"));
        editproject.setText(getIntent().getStringExtra("orgMainProject"));
        editweixin.setText(getIntent().getStringExtra("weixin"));
        editprovice.setText(getIntent().getStringExtra("provice"));
        editcity.setText(getIntent().getStringExtra("city"));
        editarea.setText(getIntent().getStringExtra("area"));
        // orgStatus 2 is certified, 1 under review, anything else not certified.
        int orgStatus = getIntent().getIntExtra("orgStatus", 0);
        if (orgStatus == 2) {
            tvstatus.setText("已认证");
        } else if (orgStatus == 1) {
            tvstatus.setText("审核中");
        } else {
            tvstatus.setText("未认证");
        }

        orgimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen picture is uploaded by the parent class, which then calls
                // onPictureUploaded.
                choosePicture(v);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from preferences at each submit, not in onCreate, and falls
                // back to 0 when none is stored.
                int uid = (int) SharedPreferencesUtils.getParam(InstitutionsInformationActivity.this, "userid", 0);
                // Every text field is sent exactly as typed, empty strings included, along with
                // whichever image URL is current.
                regorgPresenter.Regorg(new RegOrgRequest(uid, editorgname.getText().toString(),
                        editproject.getText().toString(), editweixin.getText().toString(),
                        editprovice.getText().toString(), editcity.getText().toString(),
                        editarea.getText().toString(), strorgimage));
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
    protected void onPictureUploaded(String url) {
        // Storing the URL first means the next submit sends the new picture even though the form
        // fields are unchanged.
        strorgimage = url;
        Glide.with(this).load(url).into(orgimage);
    }

    @Override
    public void RegorgSuccess(RegorRGResponse regorRGResponse) {
        // The server message is shown for every answer, but only code 0 closes the screen.
        UIUtils.showToast(regorRGResponse.getMsg());
        if (regorRGResponse.getCode() == 0) {
            // Result code 1000 is what tells the caller to reload the user info.
            setResult(1000);
            finish();
        }
    }

    @Override
    public void RegorgFailure(Throwable t) {
        // A network or parsing failure only shows a toast; the form stays open with its input.
        UIUtils.showErrorToast(t);
    }
}
