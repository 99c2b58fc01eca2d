/*
 * Personal profile editor opened from MineFragmet's avatar. The fields arrive as extras and are
 * shown for editing; the invitation code is read-only. Tapping the avatar uploads a new picture
 * through PictureUploadActivity. Saving sends a ModifyUserinfoRequest; on code 0 the screen
 * returns 1000 so the caller reloads the user info.
 */
package com.lannera.kfkids.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.ModifyuserinfoContract;
import com.lannera.kfkids.network.presenter.ModifyuserinfoPresenter;
import com.lannera.kfkids.network.reponse.ModifyUserinfoReponse;
import com.lannera.kfkids.network.request.ModifyUserinfoRequest;
import com.lannera.kfkids.utils.StringUtil;
import com.lannera.kfkids.utils.UIUtils;

/**
 * Extends PictureUploadActivity to get the avatar picker and upload, and implements the contract
 * view so the presenter answers through ModifyuserinfoSuccess and ModifyuserinfoFailure.
 */
public class PerfectinformationActivity extends PictureUploadActivity implements ModifyuserinfoContract.View {
    private ImageView back, userimage;
    private EditText editnickname, editweixin, editincode, editmodeltype, editage, editheight,
            editweight, editshoes, editprovice, editcity, editarea;
    private Button btn_save;
    private ModifyuserinfoPresenter modifyuserinfoPresenter;
    /**
     * The avatar URL sent on save: the one received, or the last uploaded.
     */
    private String struserimage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perfectinformation);
        back = (ImageView) findViewById(R.id.back);
        userimage = (ImageView) findViewById(R.id.userimage);
        editnickname = (EditText) findViewById(R.id.editnickname);
        editweixin = (EditText) findViewById(R.id.editweixin);
        editincode = (EditText) findViewById(R.id.editincode);
        editmodeltype = (EditText) findViewById(R.id.editmodeltype);
        editage = (EditText) findViewById(R.id.editage);
        editheight = (EditText) findViewById(R.id.editheight);
        editweight = (EditText) findViewById(R.id.editweight);
        editshoes = (EditText) findViewById(R.id.editshoes);
        editprovice = (EditText) findViewById(R.id.editprovice);
        editcity = (EditText) findViewById(R.id.editcity);
        editarea = (EditText) findViewById(R.id.editarea);
        btn_save = (Button) findViewById(R.id.btn_save);
        modifyuserinfoPresenter = new ModifyuserinfoPresenter(this);

        // MineFragmet puts height, weight and shoes as floats, modelType and age as ints.
        struserimage = getIntent().getStringExtra("usrimage");
        // The received URL is kept as the value to save unless a new avatar is uploaded.
        Glide.with(this).load(struserimage).into(userimage);
        editnickname.setText(getIntent().getStringExtra("usernickname"));
        editweixin.setText(getIntent().getStringExtra("weixin"));
        // The invitation code is shown only; it is not part of the save request, so edits to it
        // are never sent.
        editincode.setText(getIntent().getStringExtra("invitationCode"));
        // A missing int extra shows as "0".
        editmodeltype.setText(String.valueOf(getIntent().getIntExtra("modelType", 0)));
        editage.setText(String.valueOf(getIntent().getIntExtra("age", 0)));
        // Float extras print with a decimal point: 120.5 shows "120.5", and a missing value shows
        // "0.0".
        editheight.setText(String.valueOf(getIntent().getFloatExtra("height", 0)));
        editweight.setText(String.valueOf(getIntent().getFloatExtra("weight", 0)));
        editshoes.setText(String.valueOf(getIntent().getFloatExtra("shoes", 0)));
        editprovice.setText(getIntent().getStringExtra("provice"));
        editcity.setText(getIntent().getStringExtra("city"));
        editarea.setText(getIntent().getStringExtra("area"));

        userimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture(v);
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from preferences at each save and falls back to 0 when none
                // is stored.
                int uid = (int) SharedPreferencesUtils.getParam(PerfectinformationActivity.this, "userid", 0);
                // modelType and age are parsed as floats and then cast, so "12.7" is sent as 12;
                // height, weight and shoes keep their fractions.
                modifyuserinfoPresenter.Modifyuserinfo(new ModifyUserinfoRequest(uid, struserimage,
                        editnickname.getText().toString(), editweixin.getText().toString(),
                        (int) number(editmodeltype), (int) number(editage), number(editheight),
                        number(editweight), number(editshoes), editprovice.getText().toString(),
                        editcity.getText().toString(), editarea.getText().toString()));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An empty number field counts as 0.
     */
    private float number(EditText editText) {
        String str = editText.getText().toString();
        // For example, "36" gives 36.0, and "" gives 0. Text that is not a number, such as "1.7m",
        // makes parseFloat throw NumberFormatException, which nothing here catches.
        return StringUtil.isNullOrEmpty(str) ? 0 : Float.parseFloat(str);
    }

    @Override
    protected void onPictureUploaded(String url) {
        // The new URL replaces the received one, so the next save sends the uploaded avatar.
        struserimage = url;
        Glide.with(this).load(url).into(userimage);
    }

    @Override
    public void ModifyuserinfoSuccess(ModifyUserinfoReponse modifyUserinfoReponse) {
        // The server message is shown for every answer, but only code 0 closes the screen.
        UIUtils.showToast(modifyUserinfoReponse.getMsg());
        if (modifyUserinfoReponse.getCode() == 0) {
            // Result code 1000 is what tells the caller to reload the user info.
            setResult(1000);
            finish();
        }
    }

    @Override
    public void ModifyuserinfoFailure(Throwable t) {
        // A failed request only shows a toast; the edited fields stay on screen.
        UIUtils.showErrorToast(t);
    }
}
