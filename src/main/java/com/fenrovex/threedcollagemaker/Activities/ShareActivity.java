package com.fenrovex.threedcollagemaker.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.fenrovex.threedcollagemaker.R;

import java.io.File;

/**
 * Shows the collage just saved by CollageEditingActivity and shares its file. Home finishes with
 * RESULT_OK, which unwinds the screens back to the start; Back returns to the editor with no result.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /** Authority of the FileProvider declared in the manifest. */
    private static final String AUTHORITY = "com.fenrovex.threedcollagemaker.fileprovider";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView preview = (ImageView) findViewById(R.id.iv_Share_Preview);
        preview.setImageBitmap(CollageEditingActivity.collageBitmap);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                shareImage();
                break;

            case R.id.btn_home:
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Sends the saved JPEG through a chooser. A file:// uri may not leave the app at targetSdk 28,
     * so the file goes out as a content:// uri of the FileProvider, readable by the chosen app.
     */
    private void shareImage() {
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY,
                new File(CollageEditingActivity.lastImagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_via)));
    }
}
