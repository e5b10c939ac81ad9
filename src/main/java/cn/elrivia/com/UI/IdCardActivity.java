/*
 * Lets the user supply the front and back images of an identity document by camera or album, shows
 * each in an image view, and uploads both before moving to the next step. Each image-view tap sets
 * isFirst to the side being filled and starts a camera (request 1) or album (request 2) activity.
 * onActivityResult then reads the chosen file, shrinks it with getimage and stores it as a base64
 * data string in base1Zheng or base1Fan. The Next button requires both strings, then chains
 * postImg and postImg2 so the back is uploaded only after the front succeeds, and passes both
 * server results on with the certification type. Capture paths, their Uris and isFirst are saved
 * across recreation so a late result still lands on the right side.
 */
package cn.elrivia.com.UI;

import android.Manifest;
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
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fields ending in One or Zheng go with ivOne, and those ending in Two or Fan go with ivTwo.
 */
public class IdCardActivity extends AppCompatActivity {
    /**
     * Output Uris handed to the camera; below API 24 onActivityResult reads the photo path back
     * from them, so they must survive recreation.
     */
    private Uri uriOne;
    private Uri uriTwo;
    /**
     * Target files for camera captures; each is replaced with a fresh timestamped name once its
     * result has been read, so a retake never reuses the previous file.
     */
    private File cameraSavePathOne;
    private File cameraSavePathTwo;

    private String baseZheng = "";
    private String baseFan = "";

    /**
     * Both permissions are checked together before either picker opens; lacking any one leads to
     * the settings dialog instead.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Side that the next camera or album result belongs to: true for ivOne, false for ivTwo. The
     * image click handlers set it just before a picker opens, and onActivityResult reads it.
     */
    private Boolean isFirst = true;

    private Button btNext, btSkip;

    private ImageView ivOne, ivTwo, ivKefu;
    private TextView tvBack;

    private String zheng = "", fan = "";
    /**
     * Server results of the two uploads, set by postImg and postImg2; they stay null until those
     * succeed, and the skip button forwards them as they are.
     */
    private String picOne, picTwo;

    /**
     * Data-URI strings of the shrunk images; an empty string means that side has no image yet,
     * which the Next button checks.
     */
    private String base1Zheng = "";
    private String base1Fan = "";
    /**
     * Read from the launching intent; it hides the skip button when it is "1" and is forwarded to
     * IdCardTwoActivity.
     */
    private String strRenzhengType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);

        //申请相机和存储权限
        getPermission();
        //拍照保存的文件路径
        cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/"
                + System.currentTimeMillis() + ".jpg");
        // The extra "1" keeps the second name distinct even when both names are built in the same
        // millisecond.
        cameraSavePathTwo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/"
                + System.currentTimeMillis() + "1.jpg");
        // Recreated while the camera or album was open: the result still goes to the same side and file.
        if (savedInstanceState != null) {
            // Replaces the fresh paths just built with the ones a pending camera intent was given,
            // so onActivityResult reads the file the camera actually wrote.
            cameraSavePathOne = (File) savedInstanceState.getSerializable("cameraSavePathOne");
            cameraSavePathTwo = (File) savedInstanceState.getSerializable("cameraSavePathTwo");
            uriOne = savedInstanceState.getParcelable("uriOne");
            uriTwo = savedInstanceState.getParcelable("uriTwo");
            isFirst = savedInstanceState.getBoolean("isFirst");
        }

        //获取认证类型
        strRenzhengType = getIntent().getStringExtra("renzhengType");

        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivKefu = (ImageView) findViewById(R.id.iv_more);
        ivKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(IdCardActivity.this);
                dialog.setMessage("400-000-0000\n服务时间：9:00-18:00").setTitle("联系客服").setSingle(false)
                        .setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // ACTION_DIAL only opens the dialer with the number filled in; no call is
                        // placed and no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000000000");
                        intent.setData(data);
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

        ivOne = findViewById(R.id.iv_one);
        ivTwo = findViewById(R.id.iv_two);

        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permissions are checked again on every tap because the startup request may have
                // been refused.
                if (EasyPermissions.hasPermissions(IdCardActivity.this, permissions)) {
                    isFirst = true;
                    // The dialog's positive button opens the album and its negative button opens
                    // the camera.
                    final ChooseDialog dialog = new ChooseDialog(IdCardActivity.this, R.drawable.zhengmian);
                    dialog.setSingle(true).setOnClickBottomListener(new ChooseDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // Album pick uses request code 2; onActivityResult resolves the
                            // returned content Uri to a file path.
                            startActivityForResult(intent, 2);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            Intent intentZheng = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //将拍摄的结果存到的输出媒体文件中
                            if (Build.VERSION.SDK_INT >= 24) {
                                uriOne = FileProvider.getUriForFile(IdCardActivity.this, "com.bodyworks.bodyworksdoctor.FileProvider", cameraSavePathOne);
                                intentZheng.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                // Older releases take the plain file Uri, whose encoded path
                                // onActivityResult later uses as the photo path.
                                uriOne = Uri.fromFile(cameraSavePathOne);
                            }

                            intentZheng.putExtra(MediaStore.EXTRA_OUTPUT, uriOne);
                            // Camera capture uses request code 1; the camera writes the photo to
                            // the EXTRA_OUTPUT Uri instead of returning it in the result intent.
                            startActivityForResult(intentZheng, 1);
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    //没有相册权限
                    AlertDialog.Builder builder = new AlertDialog.Builder(IdCardActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("您需要在设置中打开相册、照相、媒体和文件的使用权限");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Opens this app's details page in system settings so the user can
                            // grant the permissions by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 1);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });

        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EasyPermissions.hasPermissions(IdCardActivity.this, permissions)) {
                    // Mirrors the front-side handler but targets ivTwo, cameraSavePathTwo and
                    // uriTwo, so the result is stored as the back image.
                    isFirst = false;
                    final ChooseDialog dialog = new ChooseDialog(IdCardActivity.this, R.drawable.beimian);
                    dialog.setSingle(true).setOnClickBottomListener(new ChooseDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 2);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            Intent intentBei = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //将拍摄的结果存到的输出媒体文件中
                            if (Build.VERSION.SDK_INT >= 24) {
                                uriTwo = FileProvider.getUriForFile(IdCardActivity.this, "com.bodyworks.bodyworksdoctor.FileProvider", cameraSavePathTwo);
                                intentBei.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uriTwo = Uri.fromFile(cameraSavePathTwo);
                            }
                            intentBei.putExtra(MediaStore.EXTRA_OUTPUT, uriTwo);
                            startActivityForResult(intentBei, 1);
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    //没有相册权限
                    AlertDialog.Builder builder = new AlertDialog.Builder(IdCardActivity.this);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("您需要在设置中打开相册、照相、媒体和文件的使用权限");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 1);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });

        btNext = (Button) findViewById(R.id.bt_login);
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both sides must hold an image before anything is uploaded.
                if (base1Zheng.equals("")) {
                    ToastUtils.showToast("请完善证件照");
                    return;
                }
                if (base1Fan.equals("")) {
                    ToastUtils.showToast("请完善证件照");
                    return;
                }

                // Disabled until the upload chain ends, so repeated taps cannot start parallel
                // uploads; every exit path of postImg and postImg2 enables it again.
                btNext.setEnabled(false);
                postImg();
            }
        });

        btSkip = (Button) findViewById(R.id.bt_skip);
        // Skipping leads to the registration form, which a doctor certifying an account ("1") has no use for.
        if ("1".equals(strRenzhengType)) btSkip.setVisibility(View.GONE);
        btSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the upload: picOne and picTwo are whatever earlier successful uploads
                // left, possibly null, and the last two pictures are sent empty with skip_flg "1".
                Intent intent = new Intent(IdCardActivity.this, FinishMessageActivity.class);
                intent.putExtra("pic_one", picOne);
                intent.putExtra("pic_two", picTwo);
                intent.putExtra("pic_three", "");
                intent.putExtra("pic_four", "");
                intent.putExtra("skip_flg", "1");

                startActivity(intent);
            }
        });

    }

    /**
     * Called once from onCreate; if a permission is missing it asks for both through
     * EasyPermissions with request code 1, otherwise it only shows a toast.
     */
    private void getPermission() {
        if (EasyPermissions.hasPermissions(IdCardActivity.this, permissions)) {
            //已申请所需权限
            Toast.makeText(IdCardActivity.this, "已经申请相关权限", Toast.LENGTH_SHORT).show();
        } else {
            //没有摄像头权限
            EasyPermissions.requestPermissions(this, "您需要在设置中打开相册、照相、媒体和文件的使用权限", 1, permissions);
        }
    }

    /**
     * Sizes the buffer from available() and encodes the bytes that a single read returned. Returns
     * null when the file cannot be opened or read, since exceptions are only logged; the stream is
     * closed in every case.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (in != null) {

                try {

                    in.close();

                } catch (IOException e) {

                    e.printStackTrace();

                }

            }

        }

        return base64;

    }

    //上传正面Base64的图片
    private void postImg() {
        // Uploads the front string first; on success the result goes into picOne and the back
        // upload starts, so the two never run at once. A failure shows the message mapped from the
        // error code and re-enables Next without starting the back upload.
        RequestManager.getInstance()
                .getRequestService().postImg(base1Zheng)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        picOne = response.getResult();
                        postImg2();
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        btNext.setEnabled(true);
                    }
                });
    }

    //上传背面base64的图片
    private void postImg2() {
        RequestManager.getInstance()
                .getRequestService().postImg(base1Fan)
                .compose(RxSchedulers.<BaseResponse<String>>io_main())
                .subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Only reached after the front upload succeeded, so picOne and picTwo are
                        // both set when IdCardTwoActivity is launched.
                        picTwo = response.getResult();
                        Intent intent = new Intent(IdCardActivity.this, IdCardTwoActivity.class);
                        intent.putExtra("pic_one", picOne);
                        intent.putExtra("pic_two", picTwo);
                        intent.putExtra("renzhengType", strRenzhengType);
                        startActivity(intent);
                        btNext.setEnabled(true);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        btNext.setEnabled(true);
                    }
                });
    }

    //图片的压缩
    public Bitmap getimage(String srcPath) {
        // Two-pass decode: the first pass only reads the size, and the second decodes with a
        // sample size chosen from how far the image exceeds 480 wide or 800 tall.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        // With inJustDecodeBounds set, this decodes no pixels and only fills outWidth and
        // outHeight; the returned value is overwritten below.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        float ww = 480f;
        int be = 1;
        // A square image is scaled like a wide one.
        if (w >= h && w > ww) {
            // Example: a 4000 by 3000 photo is wide and over 480, so be = (int)(4000 / 480) = 8. A
            // 3000 by 4000 portrait takes the next branch, so be = 4000 / 800 = 5. A 400 by 600
            // image exceeds neither limit and keeps be = 1.
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps the sample size at least 1, which decodes at full size.
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the restore block in onCreate can bring back the pending capture target and
        // side after the activity is recreated.
        outState.putSerializable("cameraSavePathOne", cameraSavePathOne);
        outState.putSerializable("cameraSavePathTwo", cameraSavePathTwo);
        outState.putParcelable("uriOne", uriOne);
        outState.putParcelable("uriTwo", uriTwo);
        outState.putBoolean("isFirst", isFirst);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is a camera capture, and the photo already sits in the EXTRA_OUTPUT file, so
        // data is not used here. Cancelled results match neither branch and leave the current
        // image and string untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (isFirst) {
                String photoUrlPath_1 = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the Uri is a content Uri, so the file path is taken from
                    // cameraSavePathOne directly.
                    photoUrlPath_1 = String.valueOf(cameraSavePathOne);
                } else {
                    photoUrlPath_1 = uriOne.getEncodedPath();
                }

                Glide.with(IdCardActivity.this).load(photoUrlPath_1).into(ivOne);
                // Points the next capture at a new file; the old path is already held in
                // photoUrlPath_1, which is what gets decoded below.
                cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/"
                        + System.currentTimeMillis() + ".bitmap");

                // The shrunk bitmap becomes the string that postImg uploads; the prefix is added
                // here so the stored value is a complete data URI.
                base1Zheng = "data:image/png;base64," + Base64Utils.bitmapToBase64(getimage(photoUrlPath_1));
            } else {
                String photoUrlPath_2 = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUrlPath_2 = String.valueOf(cameraSavePathTwo);
                } else {
                    photoUrlPath_2 = uriTwo.getEncodedPath();
                }
                Glide.with(IdCardActivity.this).load(photoUrlPath_2).into(ivTwo);
                cameraSavePathTwo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/"
                        + System.currentTimeMillis() + "2.bitmap");

                base1Fan = "data:image/png;base64," + Base64Utils.bitmapToBase64(getimage(photoUrlPath_2));
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (isFirst) {
                // Request 2 is an album pick, so data must carry the picked image's Uri, which is
                // resolved to a file path before loading.
                String photoFromPhotoAlbum = GetPhotoFromPhotoAlbum.getPhotoFromPhotoAlbum(IdCardActivity.this, data.getData());
                Glide.with(IdCardActivity.this).load(photoFromPhotoAlbum).into(ivOne);
                // Album picks never write to the capture file, but its name is still renewed here.
                cameraSavePathOne = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/"
                        + System.currentTimeMillis() + ".jpg");

                base1Zheng = "data:image/png;base64," + Base64Utils.bitmapToBase64(getimage(photoFromPhotoAlbum));

            } else {
                String photoFromPhotoAlbum = GetPhotoFromPhotoAlbum.getPhotoFromPhotoAlbum(IdCardActivity.this, data.getData());
                Glide.with(IdCardActivity.this).load(photoFromPhotoAlbum).into(ivTwo);
                cameraSavePathTwo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/"
                        + System.currentTimeMillis() + ".jpg");

                base1Fan = "data:image/png;base64," + Base64Utils.bitmapToBase64(getimage(photoFromPhotoAlbum));
            }
        }
        // Called after handling so the superclass's own result handling still runs.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
