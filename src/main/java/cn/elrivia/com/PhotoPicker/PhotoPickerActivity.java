package cn.elrivia.com.PhotoPicker;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one image from the gallery and returns it as a file path: result extra "picker_result"
 * (ArrayList<String> with one path). The picked image is copied into the cache dir so that the
 * caller can open it as "file:" + path. Cancelling returns no data.
 */
public class PhotoPickerActivity extends AppCompatActivity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = new File(getCacheDir(), "picker_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", paths));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
