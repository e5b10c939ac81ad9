/*
 * Second step of the certification flow: the user picks or photographs one certificate image,
 * which is shown in ivOne and kept as a downscaled Base64 data URI in baseZheng. Pressing next
 * uploads that string, stores the returned result as picThree, and opens IdCardThreeActivity with
 * pic_one, pic_two, pic_three and renzhengType. The camera's target file and URI survive
 * recreation through onSaveInstanceState, so onActivityResult can find a photo taken while the
 * activity was destroyed.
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
 * 认证界面二
 */
public class IdCardTwoActivity extends AppCompatActivity {
    private TextView tvBack;
    private ImageView ivOne;
    private Button btNext;
    private String zheng = "";
    /**
     * Stays empty until an image has been converted in onActivityResult; the next button refuses
     * to upload while it is empty.
     */
    private String baseZheng = "";
    /**
     * picOne and picTwo come from the first step's extras and are only forwarded; picThree is
     * filled from this screen's upload response.
     */
    private String picOne, picTwo, picThree;
    /**
     * The image dialog opens only when both are granted; otherwise a dialog points the user to the
     * app's settings.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set when the camera is launched; devices older than 7.0 read the photo's path back from it.
     */
    private Uri uriOne;
    /**
     * Target of the camera capture. It gets a new timestamped name after each successful pick.
     */
    private File cameraSavePathOne;
    private ImageView ivKefu;
    /**
     * Not used on this screen; it is only handed on to IdCardThreeActivity.
     */
    private String strRenzhengType ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_two);
        // The current time plus the suffix "2" gives a name distinct from the third step's "3"
        // file. It is overwritten just below on restore.
        cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis() + "2" + ".jpg");
        // Recreated while the camera was open (after rotation or when the system ended it): the
        // result is read from the file the camera was given.
        if (savedInstanceState != null) {
            cameraSavePathOne = (File) savedInstanceState.getSerializable("cameraSavePathOne");
            uriOne = savedInstanceState.getParcelable("uriOne");
        }
        picOne = getIntent().getStringExtra("pic_one");
        picTwo = getIntent().getStringExtra("pic_two");
        strRenzhengType = getIntent().getStringExtra("renzhengType");
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivOne = findViewById(R.id.iv_one);
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery uses request code 2 and camera uses request code 1; onActivityResult
                // tells the two apart by these codes.
                if (EasyPermissions.hasPermissions(IdCardTwoActivity.this, permissions)) {
                    //有权限
                    final ChooseDialog dialog = new ChooseDialog(IdCardTwoActivity.this,R.drawable.yishizigezheng);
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
                                uriOne = FileProvider.getUriForFile(IdCardTwoActivity.this,"com.bodyworks.bodyworksdoctor.FileProvider",cameraSavePathOne);
                                intentPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }else {
                                //小于7.0就简单了，
                                uriOne = Uri.fromFile(cameraSavePathOne);
                            }                     //将拍照结果保存至uriOne
                            intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, uriOne);
                            // The captured photo lands in cameraSavePathOne, which
                            // onActivityResult reads under code 1.
                            startActivityForResult(intentPhoto, 1);
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    //解决方法的意图，点击后就会跳转到app的设置页面
                    AlertDialog.Builder builder = new AlertDialog.Builder(IdCardTwoActivity.this);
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
                    builder.setCancelable(false);       // 设置点击屏幕Dialog不消失
                    builder.create().show();
                }
            }
        });
        btNext = findViewById(R.id.bt_login);
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // baseZheng is empty until an image has been chosen.
                if (baseZheng.equals("")) {
                    ToastUtils.showToast("请完善证件照");
                } else {
                    // Kept disabled until the upload answers; both callbacks in postImg turn it
                    // back on.
                    btNext.setEnabled(false);
                    postImg();
                }
            }
        });
        //联系客服
        ivKefu = findViewById(R.id.iv_more);
        ivKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(IdCardTwoActivity.this);
                dialog.setMessage("400-000-0000"+ "\n服务时间：9:00-18:00")
                        .setTitle("联系客服").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        // ACTION_DIAL only prefills the dialer; the call itself is left to the
                        // user.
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
     * 网络请求获取图片ID
     */
    private void postImg() {
        // The response's result string is taken as the uploaded image's id.
        RequestManager.getInstance().getRequestService().postImg(baseZheng)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The next step needs the ids from both earlier steps plus this one, and
                        // the flow type that decides whether it submits or forwards.
                        picThree = response.getResult();
                        Intent intent = new Intent(IdCardTwoActivity.this, IdCardThreeActivity.class);
                        intent.putExtra("pic_one", picOne);
                        intent.putExtra("pic_two", picTwo);
                        intent.putExtra("pic_three", picThree);
                        intent.putExtra("renzhengType", strRenzhengType);
                        startActivity(intent);
                        // This screen stays in the back stack under the next step, so the button
                        // must work again if the user returns.
                        btNext.setEnabled(true);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The error code is turned into a message by ResponseCodeUtils, and the
                        // button is freed for a retry.
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(e.getErrorCode()));
                        btNext.setEnabled(true);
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
        // In bounds-only mode this returns null; it just fills outWidth and outHeight without
        // allocating the pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;

        // Pixel limits for the longer side; the shorter side is scaled by the same factor.
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is tested, against 480 for landscape (and square) or 800 for
        // portrait. For example, 3000x4000 gives 5, which BitmapFactory rounds down to 4, giving
        // 750x1000.
        if (newOpts.outWidth >= newOpts.outHeight && newOpts.outWidth > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (newOpts.outWidth < newOpts.outHeight && newOpts.outHeight > hh) {
            //如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        // A failed bounds read leaves the sizes at -1, so neither branch runs and be stays 1. This
        // guard also keeps the sample size from ever dropping below 1.
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // This is null if the file cannot be decoded.
        return bitmap;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated activity read the photo the camera saved, instead of the fresh file
        // name onCreate would make.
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
            // The downscaled bitmap is used only for the upload string, while Glide shows the
            // full-size file.
            Bitmap bitmap = getimage(picturePath);

            Glide.with(this).load(picturePath).into(ivOne);
            // A fresh name so a later capture does not write to the file just read.
            cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis() + ".bitmap");
            zheng = "data:image/png;base64,zheng";
            // The next button checks and uploads this string.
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
