package com.lorrelin.mylibrary.vpay.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrelin.mylibrary.R;

/**
 * 付款码录入。没有摄像头扫码时手动输入付款码，确定后以 "result" 返回给 ScanFragment。
 */
public class VpayCaptureActivity extends Activity {

    private EditText mCodeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vpay_capture);
        mCodeEt = (EditText) findViewById(R.id.vpay_capture_code_et);
        findViewById(R.id.vpay_capture_ok_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("result", mCodeEt.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.vpay_capture_cancel_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
