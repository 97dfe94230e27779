/*
 * Lets a logged-in user configure a label order. It shows the chosen label type's name, price and
 * image, builds one editable LableLayout per template, and keeps a quantity in numberEdit; from
 * there the user opens either a preview or the order screen. The LableBeen passed in under
 * "playLableBeen" is the shared state: picture templates gain a placeholder entry, the picture
 * callback records which template and slot it serves in position and currentPosition, and
 * onActivityResult hands the picked media back to that template's layout. compressImageToSD
 * shrinks an image toward a size target before sendFile uploads it, and addLable builds and posts
 * the filled-in values.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.FileAdapter;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.LableModelAdapter;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.MouidAdapter;
import com.torbelor.cusumers.ui.ordinary.lable.been.FileBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.MouIdBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.ReCustomeBeen;
import com.torbelor.cusumers.ui.ordinary.lable.view.LableLayout;
import com.torbelor.cusumers.ui.ordinary.order.MadeOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindDataAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;
import com.torbelor.cusumers.utils.GlideLoader;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人定制页面
 */

public class ReCustomeLableActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.head_image)
    ImageView headImage;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.money_text)
    TextView moneyText;
    @InjectView(R.id.reduce_button)
    Button reduceButton;
    @InjectView(R.id.number_edit)
    EditText numberEdit;
    @InjectView(R.id.plus_button)
    Button plusButton;
    @InjectView(R.id.go_review_button)
    Button goReviewButton;
    @InjectView(R.id.go_custome_button)
    Button goCustomeButton;
    @InjectView(R.id.lable_layout)
    LinearLayout lableLayouts;

    /**
     * Read from the launching intent in onCreate; every later step assumes it is non-null and that
     * lableModelBeenList is set.
     */
    LableBeen lableBeen;
    /**
     * Both are written by the picture callback before the picker starts. onActivityResult uses
     * position to find the layout, and sendFile's success path uses currentPosition to pick the
     * FileBeen that receives the uploaded entry.
     */
    int currentPosition, position;
    LableModelAdapter lableModelAdapter;
    MouidAdapter mouidAdapter;
    /**
     * The same map instance is handed to every LableLayout in setData, so all layouts share one
     * map keyed by Integer.
     */
    Map<Integer, BindDataAdapter> bindDataAdapterMap = new HashMap<>();
    ArrayList<MouIdBeen> mouIdBeenList = new ArrayList<>();
    /**
     * Read by sendFile and addLable; addLable requires every entry here to hold at least two items
     * before it posts.
     */
    List<FileBeen> fileBeenList = new ArrayList<>();
    FileAdapter fileAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.activity_re_custome_lable);
        // Intent data is read before injection, and setData runs after it, because setData
        // dereferences both lableBeen and the injected views; setContentView must come first so
        // inject can find the views in the content.
        getIntentData();
        ButterKnife.inject(this);
        setData();

    }

    private void getIntentData() {
        lableBeen = getIntent().getParcelableExtra("playLableBeen");
    }

    private void setData() {//添加模板
        nameText.setText(lableBeen.labelTypeName);
        moneyText.setText(lableBeen.labelTypePrice);
        // Glide.with refuses a destroyed activity, so the image load is skipped in that state.
        if(!isDestroyed()) {
            Glide.with(this).load(lableBeen.labelTypeImg).into(headImage);
        }
        numberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field empty puts the quantity back to 1.
                if (!hasFocus && StringFormatUtil.isStringEmpty(numberEdit.getText().toString().trim())) {
                    numberEdit.setText("1");
                }
            }
        });

        int p = lableBeen.lableModelBeenList.size();
        for (int i = 0; i < p; i++) {
            LableModelBeen lableModelBeen = lableBeen.lableModelBeenList.get(i);
            // Type "02" marks a picture template. It gets an appended placeholder BindDataBeen
            // with isUpload set and an empty url, so a template with nothing picked has list size
            // 1, which the preview check treats as no picture chosen.
            if (lableModelBeen.labelModelType.equals("02")) {

                // 当前是图片
                BindDataBeen rb = new BindDataBeen();
                rb.isUpload = true;
                rb.isImage = true;
                rb.imageUrl = "";
                lableModelBeen.bindDataBeenList.add(rb);
            }

            // One LableLayout per template is added to lableLayouts in list order, so child i
            // belongs to template i; onActivityResult relies on this.
            LableLayout lableLayout = new LableLayout(this);
            lableLayout.setData(lableModelBeen, i, bindDataAdapterMap);
            lableLayout.setPicture(new LableLayout.OnResultPicture() {
                @Override
                public void OnResult(View view, int page, int curr) {
                    currentPosition = curr;
                    position = page;
                    // size includes the placeholder, so size - 1 is the number already chosen and
                    // the picker allows the rest of five: with size 3 (two items plus the
                    // placeholder), setMaxCount gets 5 - 2 = 3.
                    int size = lableBeen.lableModelBeenList.get(page).bindDataBeenList.size();
                    ImagePicker.getInstance()
                            .setTitle("图片选择")//设置标题
                            .showCamera(false)//设置是否显示拍照按钮
                            .showImage(true)//设置是否展示图片
                            .showVideo(true)//设置是否展示视频
                            .setMaxCount(5 - (size - 1))//设置最大选择数目
                            .setSingleType(false)
                            .setImageLoader(new GlideLoader())//设置自定义图片加载器
                            .start(ReCustomeLableActivity.this, 1702);
                }
            });
            lableLayouts.addView(lableLayout);
        }
        numberEdit.addTextChangedListener(
                new TextWatcher() {
                   String content;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text sets lableBeen.count to 1 and returns; the quantity handed to
                        // the order screen is read from numberEdit itself in onViewClicked.
                        if (StringFormatUtil.isStringEmpty(s.toString())) {
                            lableBeen.count = 1;
                            return;
                        }
                        if (!StringFormatUtil.isStringEmpty(s.toString())) {
                            String data = numberEdit.getText().toString();
                            double lableNumber = Double.valueOf(lableBeen.labelTypePrice);
                            int count = Integer.valueOf(data);

                        }
                    }
                });
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();

    }

    @Override
    public void initTitle() {
        setTitleMiddle("个人定制");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * All four buttons arrive here through the injector and are told apart by id.
     */
    @OnClick({R.id.reduce_button, R.id.plus_button, R.id.go_review_button, R.id.go_custome_button})
    public void onViewClicked(View view) {
        String str = "";
        switch (view.getId()) {
            case R.id.reduce_button:
                // An empty field is first reset to "1" so that the Integer.valueOf below has a
                // number to parse.
                if (StringFormatUtil.isStringEmpty(numberEdit.getText().toString().trim())) {
                    numberEdit.setText("1");
                }
                str = numberEdit.getText().toString();
                // The quantity never drops below 1: "3" becomes "2", while "1" stays "1".
                if (Integer.valueOf(str) > 1) {
                    numberEdit.setText("" + (Integer.valueOf(str) - 1));
                    double lableNumber = Double.valueOf(lableBeen.labelTypePrice);
                    int count = Integer.valueOf(str);

                }
                break;
            case R.id.plus_button:
                if (StringFormatUtil.isStringEmpty(numberEdit.getText().toString().trim())) {
                    numberEdit.setText("1");
                }
                str = numberEdit.getText().toString();
                // There is no upper bound: an empty field becomes "1" and then "2".
                numberEdit.setText("" + (Integer.valueOf(str) + 1));
                double lableNumber = Double.valueOf(lableBeen.labelTypePrice);
                int count = Integer.valueOf(str);

                break;
            case R.id.go_review_button:// 预览定制
                // Validation walks the templates in order and stops at the first problem: a
                // picture template still holding only its placeholder, or any other template with
                // an empty value.
                if (lableBeen.lableModelBeenList.size() == 0) {
                    showMessage("暂不支持预览");
                    return;
                }
                for (int i = 0; i < lableBeen.lableModelBeenList.size(); i++) {
                    LableModelBeen lableModelBeen = lableBeen.lableModelBeenList.get(i);
                    if (lableModelBeen.labelModelType.equals("02")) {
                        if (lableModelBeen.bindDataBeenList.size() <= 1) {
                            showMessage("请选择图片");
                            return;
                        }
                    } else {
                        if (StringFormatUtil.isStringEmpty(lableModelBeen.value)) {
                            showMessage("请填写完商品属性");
                            return;
                        }
                    }
                }
                Intent intent = new Intent(ReCustomeLableActivity.this, ReviewLableActivity.class);
                intent.putExtra("lableModelBeenList", lableBeen.lableModelBeenList);
                startActivity(intent);
                break;
            case R.id.go_custome_button: // 立即定制
                if (StringFormatUtil.isStringEmpty(numberEdit.getText().toString().trim())) {
                    numberEdit.setText("1");
                }
                // The quantity is passed as the trimmed string, not as a number, together with the
                // whole LableBeen; addLable's success path sends the same two extras.
                String num = numberEdit.getText().toString().trim();
                Intent intent1 = new Intent(ReCustomeLableActivity.this, MadeOrderActivity.class);
                intent1.putExtra("lableBeen", lableBeen);
                intent1.putExtra("number", num);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1702 is forwarded; a cancelled pick leaves the
        // layouts untouched.
        if (resultCode == RESULT_OK && requestCode == 1702) {
            // position is the page recorded by the picture callback, and because layouts were
            // added in template order, the child at that index is that template's layout.
            LableLayout lableLayout = (LableLayout) lableLayouts.getChildAt(position);
            lableLayout.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uploads each path as its own multipart request after compressing it toward 800 KB. The
     * requests run independently, and each success inserts an entry into the FileBeen at
     * currentPosition.
     */
    private void sendFile(ArrayList<String> filePath) {
        showLoad();
        for (int i = 0; i < filePath.size(); i++) {
            File f = compressImageToSD(filePath.get(i), 800);
            String file = f.getPath();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            File OImage = new File(file);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), OImage);
            // Each file goes in a form part named labelFile with the image/png media type.
            builder.addFormDataPart("labelFile", OImage.getName(), fileBody);
            // The loop index is copied to a final local so that each callback knows which file it
            // answers.
            final int position = i;
            HttpTool.getInstance(this).postFile(HttpUrl.UPLOAD_LABLE_FILE, builder, new HttpTool.onHttpCallBack() {
                @Override
                public void onFailure(IOException e, boolean isNetworkError) {
                    // Only network errors hide the loader and show a message; other failures are
                    // not reported here.
                    if (isNetworkError) {
                        dismissLoad();
                        showMessage("网络异常,请稍后再试");
                    }
                }

                @Override
                public void onSuccess(String result) {
                    Log.e("标签上传:", result);
                    try {
                        // The loader is hidden when the response for the last index in filePath
                        // arrives; a server error or a parse failure for any file also hides it.
                        if (position + 1 >= filePath.size()) {
                            dismissLoad();
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String path = data.optString("path");
                            ReCustomeBeen reCustomeBeen = new ReCustomeBeen();
                            // isUpload false marks a real uploaded item, the opposite of the
                            // placeholder, and addLable serializes only such entries. Inserting at
                            // index 0 puts each new item ahead of everything already in the list.
                            reCustomeBeen.isUpload = false;
                            // The type comes from the returned path: video paths give isImage
                            // false, and everything else gives true.
                            if (MediaFileUtil.isVideoFileType(path)) {
                                reCustomeBeen.isImage = false;
                            } else {
                                reCustomeBeen.isImage = true;
                            }
                            reCustomeBeen.imageUrl = path;
                            FileBeen fileBeen = fileBeenList.get(currentPosition);
                            fileBeen.reCustomeBeenList.add(0, reCustomeBeen);
                            fileAdapter.notifyDataSetChanged();
                        } else {
                            dismissLoad();
                            String title = jsonObject.optString("title");
                            showMessage(title);
                        }
                    } catch (JSONException e) {
                        dismissLoad();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the form for the custom label: labelTypeId plus labelValueList, a JSON array string
     * with one object per text value and one object per file template.
     */
    private void addLable() { //添加标签
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("labelTypeId", lableBeen.labelTypeId);

        for (int i = 0; i < fileBeenList.size(); i++) {
            FileBeen fileBeen = fileBeenList.get(i);
            // Each file template must hold at least two entries; returning here means the builder
            // is never sent.
            if (fileBeen.reCustomeBeenList.size() <= 1) {
                showMessage("请上传图片");
                return;
            }
        }
        JSONArray ja = new JSONArray();
        for (int i = 0; i < mouIdBeenList.size(); i++) {
            MouIdBeen mouIdBeen = mouIdBeenList.get(i);
            // The first empty text value stops the submission; each filled one becomes an object
            // with labelModelId and labelValueReal.
            if (StringFormatUtil.isStringEmpty(mouIdBeen.value)) {
                showMessage("请填写商品属性");
                return;
            }
            try {
                JSONObject jo = new JSONObject();
                jo.put("labelModelId", mouIdBeen.moudelId);
                jo.put("labelValueReal", mouIdBeen.value);
                ja.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        for (int i = 0; i < fileBeenList.size(); i++) {
            try {
                JSONArray jaa = new JSONArray();
                FileBeen fileBeen = fileBeenList.get(i);
                for (int k = 0; k < fileBeen.reCustomeBeenList.size(); k++) {
                    ReCustomeBeen reCustomeBeen = fileBeen.reCustomeBeenList.get(k);
                    // Placeholder entries (isUpload true) are skipped; images are tagged fileType
                    // "01" and other media "02".
                    if (!reCustomeBeen.isUpload) {
                        JSONObject ab = new JSONObject();
                        if (reCustomeBeen.isImage) {
                            ab.put("fileType", "01");
                        } else {
                            ab.put("fileType", "02");
                        }
                        ab.put("fileUrl", reCustomeBeen.imageUrl);
                        jaa.put(ab);
                    }
                }
                JSONObject jo = new JSONObject();
                jo.put("labelModelId", fileBeen.labelModelId);
                jo.put("labelValueReal", "file");
                // fileList holds the string form of the array, so the server receives a JSON array
                // encoded as a string inside each object, and labelValueList as a whole is again a
                // string form field.
                jo.put("fileList", jaa.toString());
                ja.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        builder.add("labelValueList", ja.toString());
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_LABLE_DATA, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("标签定制:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // On success the user goes on to MadeOrderActivity with the same LableBeen and
                    // quantity extras that the immediate customize button sends.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        showMessage("定制成功");
                        String num = numberEdit.getText().toString().trim();
                        Intent intent = new Intent(ReCustomeLableActivity.this, MadeOrderActivity.class);
                        intent.putExtra("lableBeen", lableBeen);
                        intent.putExtra("number", num);
                        startActivity(intent);
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param srcPath 原图的绝对路径
     * @param desFileSize 希望压缩为多大，单位是KB
     * @return 压缩后保存的文件
     */
    public File compressImageToSD(String srcPath, long desFileSize) {
        // The source is decoded and its JPEG size is measured at quality 100 in whole KB. A
        // starting quality is then picked from how many times larger than the target that size is,
        // and quality drops by 10 per pass until the output fits.
        Bitmap image = BitmapFactory.decodeFile(srcPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        long wb = baos.toByteArray().length / 1024;
        // Example: with desFileSize 800 and a 4500 KB first pass, 4500 / 800 = 5 in integer
        // division; that is not > 5 but is > 4, so options starts at 25. A ratio of 2 or less
        // keeps the quality at 90.
        if (wb / desFileSize > 5) {//梯度压缩，采用不同的压缩比例。
            options = 20;
        } else if (wb / desFileSize > 4) {
            options = 25;
        } else if (wb / desFileSize > 3) {
            options = 30;
        } else if (wb / desFileSize > 2) {
            options = 50;
        }
        // If the quality-100 output already fits, the loop never runs and those bytes are written
        // as they are. Starting from 25, the loop tries 25, 15 and 5, and stops once wb <=
        // desFileSize or options falls to 0 or below, even if the output is still too big.
        while (wb > desFileSize && options > 0) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            wb = baos.toByteArray().length / 1024;
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(baos.toByteArray());
        // Output goes to a temp folder under LocalCacheUtil.getLocalPath, created on first use,
        // and the file is named by the current time in milliseconds.
        File cacheDir = new File(LocalCacheUtil.getLocalPath(this), "temp");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(cacheDir, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            // Copies the compressed bytes in 1024-byte chunks until read returns -1.
            for (int count = 0; (count = byteArrayInputStream.read(bytes)) != -1; ) {
                fos.write(bytes, 0, count);
            }
            fos.flush();
            fos.close();
            byteArrayInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes fos again so that the stream is released even when write
            // throws; closing an already closed FileOutputStream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
