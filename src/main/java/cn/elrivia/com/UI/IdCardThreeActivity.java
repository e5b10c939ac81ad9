/*
 * Third step of a certification flow: the user picks one certificate image from the gallery or
 * takes it with the camera, sees it in ivOne, and a downscaled copy is kept as a Base64 data URI
 * in baseZheng. The next button uploads that string through postImg, and the returned result
 * becomes picFour. If renzhengType is "1", all four image results are then submitted through
 * authentication and the user is sent to PersonalDetailsActivity; otherwise the four values go to
 * FinishMessageActivity. The camera's target file and URI are saved in onSaveInstanceState so that
 * onActivityResult can still find the photo after the activity is recreated.
 */
package cn.elrivia.com.UI;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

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
import cn.elrivia.com.Widget.ChooseDialog;
import cn.elrivia.com.Widget.CustomDialog;

import com.bumptech.glide.Glide;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 认证界面三
 */
public class IdCardThreeActivity extends AppCompatActivity {
    private ImageView ivOne;
    private TextView tvBack;
    private Button btNext;
    private ImageView ivKefu;
    private String zheng = "";
    /**
     * Data URI of the chosen image. It stays empty until a gallery or camera result succeeds, and
     * the next button will not upload while it is empty.
     */
    private String baseZheng = "";
    /**
     * The first three arrive as intent extras from earlier steps and are passed on unchanged;
     * picFour is filled from this screen's upload response.
     */
    private String picOne, picTwo, picThree, picFour;
    /**
     * Both must already be granted before the gallery/camera dialog opens; otherwise the user is
     * offered the app's settings page instead.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set when the camera is launched. On devices older than 7.0 it is also read back to get the
     * photo's file path.
     */
    private Uri uriOne;
    /**
     * File the camera writes to. After each successful pick it is given a new timestamped name.
     */
    private File cameraSavePathOne;
    /**
     * "1" makes this the final screen: the button is relabelled, and after the upload the data is
     * submitted from here.
     */
    private String strRenzhengType ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_three);
        // The name is built from the current time plus the suffix "3", so it differs from the one
        // the second step builds with "2". It is replaced just below when the activity is being
        // restored.
        cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis() + "3" + ".jpg");
        // Recreated while the camera was open (after rotation or when the system ended it): the
        // result is read from the file the camera was given.
        if (savedInstanceState != null) {
            cameraSavePathOne = (File) savedInstanceState.getSerializable("cameraSavePathOne");
            uriOne = savedInstanceState.getParcelable("uriOne");
        }
        // Any of these is null if the previous screen did not put the extra; they are only
        // forwarded, never checked.
        picOne = getIntent().getStringExtra("pic_one");
        picTwo = getIntent().getStringExtra("pic_two");
        picThree = getIntent().getStringExtra("pic_three");
        strRenzhengType = getIntent().getStringExtra("renzhengType");
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btNext = findViewById(R.id.bt_login);
        if("1".equals(strRenzhengType)){
            btNext.setText("完成");
        }
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until an image has been converted in onActivityResult.
                if (baseZheng.equals("")) {
                    ToastUtils.showToast("请完善证件照");
                } else {
                    // Disabled during the request so repeated taps cannot start extra uploads.
                    // Each outcome in postImg and authentication either re-enables it or finishes
                    // the activity.
                    btNext.setEnabled(false);
                    postImg();
                }
            }
        });
        ivOne = findViewById(R.id.iv_one);
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera and storage permission are both needed. The dialog's positive button
                // opens the gallery (request code 2), and its negative button opens the camera
                // (request code 1).
                if (EasyPermissions.hasPermissions(IdCardThreeActivity.this, permissions)) {
                    final ChooseDialog dialog = new ChooseDialog(IdCardThreeActivity.this,R.drawable.yishizhiyezheng);
                    dialog.setSingle(true).setOnClickBottomListener(new ChooseDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            /* 开启Pictures画面Type设定为image */
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 2);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //启动照相
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                //大于7.0使用此方法
                                uriOne = FileProvider.getUriForFile(IdCardThreeActivity.this,"com.bodyworks.bodyworksdoctor.FileProvider",cameraSavePathOne);
                                intentPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }else {
                                //小于7.0就简单了，
                                uriOne = Uri.fromFile(cameraSavePathOne);
                            }
                            //将拍照结果保存至uriOne
                            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uriOne);
                            // The photo is written to cameraSavePathOne. onActivityResult then
                            // reads that file under request code 1.
                            startActivityForResult(intentPhoto, 1);
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    //解决方法的意图，点击后就会跳转到app的设置页面
                    AlertDialog.Builder builder = new AlertDialog.Builder(IdCardThreeActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);//设置对话框图标
                    builder.setMessage("您需要在设置中打开相册、照相、媒体和文件的使用权限");
                    //通过点击事件判断是否前往设置
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //跳转到设置界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 1);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Tapping outside does not close the dialog; one of the two buttons must be
                    // chosen.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });
        //联系客服
        ivKefu = findViewById(R.id.iv_more);
        ivKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(IdCardThreeActivity.this);
                dialog.setMessage("400-000-0000" + "\n服务时间：9:00-18:00")
                        .setTitle("联系客服").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to start the call.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:4000000000"));
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * 获取并压缩bitmap
     */
    public Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight, so this pass measures the image without loading its pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;

        // The limits are in pixels. Only the longer side is compared with its limit, and the other
        // side scales with it.
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is compared with its limit: 480 for landscape, 800 for portrait. A
        // square image is scaled like a landscape one.
        if (newOpts.outWidth >= newOpts.outHeight && newOpts.outWidth > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // If the file could not be read, outWidth and outHeight are -1, neither branch runs, and
        // be stays 1. This line keeps inSampleSize at least 1 in any case.
        if (be <= 0)
            be = 1;
        // Example: a 4000x3000 photo is landscape, so 4000/480 = 8.33 truncates to 8, and the
        // decode gives about 500x375.
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // This is null if the second decode fails. The result is only used to build the upload
        // string.
        return bitmap;
    }
    /**
     * Uploads baseZheng. The response's result string is treated as this image's id and kept in
     * picFour.
     */
    private void postImg() {
        RequestManager.getInstance().getRequestService().postImg(baseZheng)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        picFour = response.getResult();
                        // In the "1" flow the four ids are submitted at once. Otherwise
                        // FinishMessageActivity gets them while this screen stays open underneath,
                        // so the button is re-enabled for when the user comes back.
                        if("1".equals(strRenzhengType)){
                            authentication();
                        }else{
                            Intent intent = new Intent(IdCardThreeActivity.this, FinishMessageActivity.class);
                            intent.putExtra("pic_one", picOne);
                            intent.putExtra("pic_two", picTwo);
                            intent.putExtra("pic_three", picThree);
                            intent.putExtra("pic_four", picFour);
                            startActivity(intent);
                            btNext.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Shows the message that ResponseCodeUtils maps to the error code and
                        // allows another try.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                        btNext.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the image ids from all steps plus the platform label. It is called only from postImg's
     * success path, once picFour has been set.
     */
    private void authentication() {
        RequestManager.getInstance().getRequestService().authentication(picOne, picTwo, picThree, picFour, "android")
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        Intent intent = new Intent(IdCardThreeActivity.this, PersonalDetailsActivity.class);
                        // If PersonalDetailsActivity is already in the task, CLEAR_TOP closes
                        // every activity above it, including these certification steps, and brings
                        // it forward.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                        // A retry goes through postImg again, so the image is uploaded a second
                        // time before being resubmitted.
                        btNext.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without these, a recreated activity would make a new file name in onCreate and could not
        // find the photo the camera just saved.
        outState.putSerializable("cameraSavePathOne", cameraSavePathOne);
        outState.putParcelable("uriOne", uriOne);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        内容
     *                    相机页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果返回数据
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //获取当前图片路径
            String picturePath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                picturePath = String.valueOf(cameraSavePathOne);
            } else {
                picturePath = uriOne.getEncodedPath();
            }
            // Only this downscaled bitmap is encoded for upload. Glide loads the full file just
            // for display.
            Bitmap bitmap = getimage(picturePath);

            Glide.with(this).load(picturePath).into(ivOne);
            // A new name, so the next capture writes to a different file than the one just read.
            cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis() + ".bitmap");
            zheng = "data:image/png;base64,zheng";
            // This value is what the next button checks and uploads.
            baseZheng = "data:image/png;base64," + Base64Utils.bitmapToBase64(bitmap);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            //在photos相册中选择了一张图片
            String photoPath = GetPhotoFromPhotoAlbum.getPhotoFromPhotoAlbum(this, data.getData());
            Bitmap bitmap = getimage(photoPath);

            Glide.with(this).load(photoPath).into(ivOne);
            cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis() + ".jpg");
            zheng = "data:image/png;base64,zheng";
            baseZheng = "data:image/png;base64," + Base64Utils.bitmapToBase64(bitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
