/*
 * Lets the user pick a picture from the album and sets it as the head image. The pick returns to
 * onActivityResult, which resolves the file path, decodes a reduced bitmap, shows the picture and
 * posts it Base64-encoded; on success it posts RefreshMineEvent and closes, on failure it shows
 * the error text and stays open.
 */
package cn.elrivia.com.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrivia.com.Eventbus.RefreshMineEvent;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.Utils.GetPhotoFromPhotoAlbum;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Widget.Base64Utils;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改头像: picks a picture from the album and uploads it (Api4/Doctor/headimg) as a data URI, like
 * the certification photos.
 */
public class EditActivity extends AppCompatActivity {
    /**
     * Shows the picked picture once it has been read.
     */
    private ImageView ivFace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ivFace = findViewById(R.id.iv_face);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is what onActivityResult checks to recognise this pick.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing result leave the screen as it was.
        if (requestCode != 2 || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = GetPhotoFromPhotoAlbum.getPhotoFromPhotoAlbum(this, data.getData());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A head image needs no more than a few hundred pixels.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null when the path cannot be read as an image; then nothing is shown
        // or sent.
        if (bitmap == null) {
            ToastUtils.showToast("图片读取失败");
            return;
        }
        // Glide loads the full file for display; only the reduced bitmap is uploaded.
        Glide.with(this).load(path).into(ivFace);
        // The body is the reduced bitmap in Base64 behind a data URI head.
        RequestManager.getInstance().getRequestService()
                .postFace("data:image/png;base64," + Base64Utils.bitmapToBase64(bitmap))
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUtils.showToast("头像修改成功");
                        // Tells screens listening on EventBus to refresh, then closes this one.
                        EventBus.getDefault().post(new RefreshMineEvent());
                        finish();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // The toast text is looked up from the error code; the screen stays open
                        // for another try.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                    }
                });
    }
}
