/*
 * A two-mode help screen chooses its mode from the tab title passed to the constructor: it either
 * loads a list of common questions from the server or shows a feedback form. The form collects a
 * feedback type from four toggle buttons, free text and up to three images, which are picked,
 * compressed to about 800 KB, uploaded and then listed as remote URLs. All picked images live in
 * one shared list whose last entry is always an add-image tile, so size minus one is the uploaded
 * count. Submitting posts the type, the text and that list as JSON, and a successful reply closes
 * the host activity.
 */
package com.torbelor.cusumers.ui.ordinary.user.pagefragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lcw.library.imagepicker.ImagePicker;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.FeedbackActivity;
import com.torbelor.cusumers.ui.ordinary.user.adapter.FeedFileAdapter;
import com.torbelor.cusumers.ui.ordinary.user.adapter.QuestionAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.FeedFileBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.QuestionBeen;
import com.torbelor.cusumers.utils.GlideLoader;
import com.torbelor.cusumers.utils.LocalCacheUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.view.LazyLoadFragment;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's fragment check is suppressed because the only constructor takes the tab title.
 */
@SuppressLint("ValidFragment")
public class FeedTabFragment extends LazyLoadFragment implements View.OnClickListener, FeedFileAdapter.OnTackImage {
    /**
     * The four type buttons act as one single-choice group; onClick recolors all of them on every
     * press.
     */
    Button cachButton;
    Button complaintsButton;
    EditText contentEdit;
    LinearLayout contentLayout;
    /**
     * Counts the uploads of the current batch that have succeeded; sendFile resets it, and each
     * success increments it on the UI thread.
     */
    int currentPosition;
    FeedFileAdapter feedFileAdapter;
    NoScrollGridView fileGridView;
    ListView helpListView;
    Button otherButton;
    /**
     * Holds only the dialog from the latest showLoad call, which is the one dismissLoad closes.
     */
    public Dialog progressDialog;
    Button proposalButton;
    QuestionAdapter questionAdapter;
    Button submitButton;
    /**
     * Uploaded images are inserted at index 0, so the add-image tile created in setData stays last
     * and the list holds at most four entries.
     */
    List<FeedFileBeen> feedFileBeenList = new ArrayList();
    /**
     * Feedback type code sent on submit: 01 cach, 02 proposal, 03 complaints, 04 other; the
     * default matches the cach button.
     */
    String select = "01";
    /**
     * Guards the one-time insertion of the add-image tile, so a second setData call does not add
     * another.
     */
    boolean isFirst = true;
    List<QuestionBeen> questionBeenList = new ArrayList();
    String mTitle;

    @Override
    protected int setContentView() {
        return R.layout.view_feed;
    }

    /**
     * The title is read in lazyLoad to pick the mode, so it must be one of the two titles checked
     * there.
     */
    public FeedTabFragment(String title) {
        this.mTitle = title;
    }

    @Override
    protected void lazyLoad() {
        char c;
        // Every view lookup below runs on each lazyLoad call, before the mode is chosen, so both
        // modes need all these ids in the same layout.
        View contentView = getContentView();
        this.helpListView = (ListView) contentView.findViewById(R.id.help_list_view);
        this.cachButton = (Button) contentView.findViewById(R.id.cach_button);
        this.proposalButton = (Button) contentView.findViewById(R.id.proposal_button);
        this.complaintsButton = (Button) contentView.findViewById(R.id.complaints_buttton);
        this.otherButton = (Button) contentView.findViewById(R.id.other_button);
        this.contentEdit = (EditText) contentView.findViewById(R.id.content_edit);
        this.fileGridView = (NoScrollGridView) contentView.findViewById(R.id.file_grid_view);
        this.submitButton = (Button) contentView.findViewById(R.id.submit_button);
        this.contentLayout = (LinearLayout) contentView.findViewById(R.id.feed_layout);
        this.cachButton.setOnClickListener(this);
        this.proposalButton.setOnClickListener(this);
        this.complaintsButton.setOnClickListener(this);
        this.otherButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        // The tab title decides whether the FAQ list or the feedback form is shown
        // These constants are the String hash codes of the two titles checked with equals below. c
        // stays Character.MAX_VALUE when the title matches neither, and then neither the list nor
        // the form is made visible.
        int hashCode = this.mTitle.hashCode();
        if (hashCode == 678106373) {
            if (this.mTitle.equals("反馈问题")) {
                c = 1;
            } else {
                c = Character.MAX_VALUE;
            }
        } else if (hashCode == 753677491 && this.mTitle.equals("常见问题")) {
            c = 0;
        } else {
            c = Character.MAX_VALUE;
        }
        switch (c) {
            case 0:
                this.helpListView.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
                requestProblem();
                break;
            case 1:
                this.helpListView.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.VISIBLE);
                setData();
                break;
        }
        // The input filter is applied in both modes, even when the form is hidden.
        StringFormatUtil.setEditTextInhibitInputSpeChat(this.contentEdit);
    }

    /**
     * The adapter is rebuilt on each call but is bound to the same list object, so images uploaded
     * before a rebuild stay visible.
     */
    private void setData() {
        if (this.isFirst) {
            FeedFileBeen feedFileBeen = new FeedFileBeen();
            feedFileBeen.isUpload = true;
            this.feedFileBeenList.add(feedFileBeen);
            this.isFirst = false;
        }
        this.feedFileAdapter = new FeedFileAdapter(getContext());
        this.feedFileAdapter.setData(this.feedFileBeenList);
        this.feedFileAdapter.setOnTackImage(this);
        this.fileGridView.setAdapter(this.feedFileAdapter);
    }

    @Override
    public void onTack(View view) {
        // Size minus one is the number of uploaded images, so a value of zero here means three are
        // already present; for example, a size of four gives 3 - 3 = 0 and the picker is not
        // opened.
        if (3 - (this.feedFileBeenList.size() - 1) == 0) {
            ToastUtil.showToast(getContext(), "最多只能上传3张图片");
            return;
        }
        if (this.feedFileBeenList.size() > 1) {
            // The picker is capped at the remaining slots; for example, one uploaded image (size
            // 2) gives 3 - 1 = 2.
            ImagePicker.getInstance().setTitle("图片选择").showCamera(false).showImage(true).showVideo(false).setMaxCount(3 - (this.feedFileBeenList.size() - 1)).setSingleType(false).setImageLoader(new GlideLoader()).start(getActivity(), 1702);
        } else {
            // With only the tile present the remaining count is 3, the same value the formula
            // above would give.
            ImagePicker.getInstance().setTitle("图片选择").showCamera(false).showImage(true).showVideo(false).setMaxCount(3).setSingleType(false).setImageLoader(new GlideLoader()).start(getActivity(), 1702);
        }
    }

    @Override
    public void onClick(View v) {
        // Each type button sets its code, puts the blue background and text on itself and the hint
        // style on the other three; the submit button only triggers sumbmit.
        switch (v.getId()) {
            case R.id.cach_button:
                this.select = "01";
                this.cachButton.setBackgroundResource(R.drawable.shape_bg_blue_feed);
                this.proposalButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.complaintsButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.otherButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.cachButton.setTextColor(getActivity().getResources().getColor(R.color.blue1));
                this.proposalButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.complaintsButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.otherButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                return;
            case R.id.complaints_buttton:
                this.select = "03";
                this.cachButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.proposalButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.complaintsButton.setBackgroundResource(R.drawable.shape_bg_blue_feed);
                this.otherButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.cachButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.proposalButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.complaintsButton.setTextColor(getActivity().getResources().getColor(R.color.blue1));
                this.otherButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                return;
            case R.id.other_button:
                this.select = "04";
                this.cachButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.proposalButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.complaintsButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.otherButton.setBackgroundResource(R.drawable.shape_bg_blue_feed);
                this.cachButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.proposalButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.complaintsButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.otherButton.setTextColor(getActivity().getResources().getColor(R.color.blue1));
                return;
            case R.id.proposal_button:
                this.select = "02";
                this.cachButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.proposalButton.setBackgroundResource(R.drawable.shape_bg_blue_feed);
                this.complaintsButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.otherButton.setBackgroundResource(R.drawable.shape_bg_hint_feed);
                this.cachButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.proposalButton.setTextColor(getActivity().getResources().getColor(R.color.blue1));
                this.complaintsButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                this.otherButton.setTextColor(getActivity().getResources().getColor(R.color.order_color));
                return;
            case R.id.submit_button:
                sumbmit();
                return;
            default:
                return;
        }
    }

    /**
     * The limit is checked once for the whole batch; four entries means three images plus the
     * tile.
     */
    public void sendFile(ArrayList<String> tempFilePath) {
        if (this.feedFileBeenList.size() >= 4) {
            ToastUtil.showToast(getContext(), "最多只能上传3张图片");
            return;
        }
        showLoad();
        // Each path is passed to sendPictrue in turn, and the shared counter decides when the last
        // success closes the dialog.
        this.currentPosition = 0;
        for (int i = 0; i < tempFilePath.size(); i++) {
            sendPictrue(i, tempFilePath);
        }
    }

    /**
     * Compresses the image at the given index and uploads it; on success a remote entry is added
     * to the list, and on failure an error is shown and the dialog closed.
     */
    private void sendPictrue(int position, final ArrayList<String> pathList) {
        File file = compressImageToSD(pathList.get(position), 800L);
        // When decoding or writing fails the dialog is closed and this path is skipped; the loop
        // in sendFile still goes on to the next index.
        if (file == null) {
            dismissLoad();
            ToastUtil.showToast(getContext(), "图片处理失败");
            return;
        }
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultSuccess(final String headUrl) {
                FeedTabFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the dialog when this success completes the batch: with two paths,
                        // the first success sees 0 + 1 < 2 and the second sees 1 + 1 >= 2.
                        if (FeedTabFragment.this.currentPosition + 1 >= pathList.size()) {
                            FeedTabFragment.this.dismissLoad();
                        }
                        FeedTabFragment.this.currentPosition++;
                        FeedFileBeen feedFileBeen = new FeedFileBeen();
                        feedFileBeen.isUpload = false;
                        feedFileBeen.feedFileUrl = headUrl;
                        feedFileBeen.feedFileType = "01";
                        feedFileBeen.imgWidth = "";
                        feedFileBeen.imgHeight = "";
                        // Inserting at the front keeps the add-image tile last; several uploads in
                        // one batch appear in the order they finish.
                        FeedTabFragment.this.feedFileBeenList.add(0, feedFileBeen);
                        // The adapter is given the same list again and redrawn, since its items
                        // changed in place.
                        FeedTabFragment.this.feedFileAdapter.setData(FeedTabFragment.this.feedFileBeenList);
                        FeedTabFragment.this.feedFileAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onResultFaile(final ClientException exception, final ServiceException serviceException) {
                FeedTabFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both exceptions can be non-null, and then both toasts are shown; the
                        // dialog is closed in any case, so one failure ends the wait for the whole
                        // batch.
                        if (exception != null) {
                            ToastUtil.showToast(FeedTabFragment.this.getContext(), "网络异常，请检查网络");
                        }
                        if (serviceException != null) {
                            ToastUtil.showToast(FeedTabFragment.this.getContext(), "网络异常，请稍后再试");
                        }
                        FeedTabFragment.this.dismissLoad();
                    }
                });
            }

            @Override
            public void onResultProgress(int process) {
            }
        });
        // The helper is built with the callbacks first and the upload is started after it, with
        // the compressed temporary file's path.
        UploadHelper.uploadPortrait(file.getPath());
    }

    /**
     * The question area is 03 when FeedbackActivity.isCompy is set and 01 otherwise, the same
     * split sumbmit uses for feedbackArea.
     */
    private void requestProblem() {
        FormBody.Builder builder = new FormBody.Builder();
        if (FeedbackActivity.isCompy) {
            builder.add("questionArea", "03");
        } else {
            builder.add("questionArea", "01");
        }
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_PROBLEM, builder, new ProblemCallBack());
    }

    class ProblemCallBack implements HttpTool.onHttpCallBack {
        ProblemCallBack() {
        }

        /**
         * A RESULT_OK reply replaces the question list with data.askQuestionList; any other reply
         * shows its title field as a toast.
         */
        @Override
        public void onSuccess(String result) {
            Log.e("常见问题:", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                    FeedTabFragment.this.questionBeenList.clear();
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = jsonData.getJSONArray("askQuestionList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        QuestionBeen questionBeen = new QuestionBeen();
                        // getString throws when a field is missing, which jumps to the catch: the
                        // list then holds only the items read so far and no adapter is set.
                        questionBeen.questionContent = object.getString("questionContent");
                        questionBeen.questionTitle = object.getString("questionTitle");
                        questionBeen.questionArea = object.getString("questionArea");
                        questionBeen.sortNumber = object.getString("sortNumber");
                        FeedTabFragment.this.questionBeenList.add(questionBeen);
                    }
                    // A new adapter is set on every successful reply rather than refreshing the
                    // old one.
                    FeedTabFragment.this.questionAdapter = new QuestionAdapter(FeedTabFragment.this.getContext());
                    FeedTabFragment.this.questionAdapter.setData(FeedTabFragment.this.questionBeenList);
                    FeedTabFragment.this.helpListView.setAdapter(FeedTabFragment.this.questionAdapter);
                    return;
                }
                String title = jsonObject.optString("title");
                ToastUtil.showToast(FeedTabFragment.this.getContext(), title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IOException e, boolean isFailure) {
            // Only failures flagged by HttpTool produce a toast; the others are ignored.
            if (isFailure) {
                ToastUtil.showToast(FeedTabFragment.this.getContext(), "网络异常,请稍后再试");
            }
        }
    }

    private void sumbmit() {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String content = this.contentEdit.getText().toString().trim();
        if (StringFormatUtil.isStringEmpty(content)) {
            ToastUtil.showToast(getContext(), "请填写内容");
        } else if (this.feedFileBeenList.size() <= 1) {
            ToastUtil.showToast(getContext(), "请上传图片");
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (FeedbackActivity.isCompy) {
                builder.add("feedbackArea", "03");
            } else {
                builder.add("feedbackArea", "01");
            }
            // The type code from the last toggle pressed is sent as it is.
            builder.add("feedbackType", this.select);
            builder.add("feedContent", content);
            JSONArray jsonArray = new JSONArray();
            // The loop covers every entry, the trailing add-image tile included; width and height
            // are always sent as empty strings.
            for (int i = 0; i < this.feedFileBeenList.size(); i++) {
                FeedFileBeen feedFileBeen = this.feedFileBeenList.get(i);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("feedFileType", feedFileBeen.feedFileType);
                    jsonObject.put("feedFileUrl", feedFileBeen.feedFileUrl);
                    jsonObject.put("imgWidth", "");
                    jsonObject.put("imgHeight", "");
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The image list is sent as a JSON text value inside the form body, not as nested form
            // fields.
            builder.add("feedFileList", jsonArray.toString());
            HttpTool.getInstance(getContext()).post(HttpUrl.FEED, builder, new FeedCallBack());
        }
    }

    class FeedCallBack implements HttpTool.onHttpCallBack {
        FeedCallBack() {
        }

        /**
         * Success closes the host activity, which also ends this form; other replies show the
         * server's title field and keep the form open.
         */
        @Override
        public void onSuccess(String result) {
            Log.e("反馈:", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                    ToastUtil.showToast(FeedTabFragment.this.getContext(), "反馈成功");
                    FeedTabFragment.this.getActivity().finish();
                    return;
                }
                String title = jsonObject.optString("title");
                ToastUtil.showToast(FeedTabFragment.this.getContext(), title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IOException e, boolean isFailure) {
            if (isFailure) {
                ToastUtil.showToast(FeedTabFragment.this.getContext(), "网络异常,请稍后再试");
            }
        }
    }

    /**
     * The dialog can't be cancelled by back or outside touch, so it stays up until dismissLoad is
     * called.
     */
    public void showLoad() {
        this.progressDialog = new Dialog(getContext(), R.style.progress_dialog);
        this.progressDialog.setContentView(R.layout.dialog_location);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) this.progressDialog.findViewById(R.id.id_tv_loadingmsg)).setText("请稍后");
        this.progressDialog.show();
    }

    /**
     * The null check covers calls made before any showLoad.
     */
    public void dismissLoad() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns a JPEG file whose size is at or below targetKb where the quality steps allow it, or
     * null when decoding or writing fails.
     */
    public File compressImageToSD(String filePath, long targetKb) {
        Bitmap BMBitmap = BitmapFactory.decodeFile(filePath);
        if (BMBitmap == null) {
            return null;
        }
        ByteArrayOutputStream BMByteArrayOutputStream = new ByteArrayOutputStream();
        BMBitmap.compress(Bitmap.CompressFormat.JPEG, 100, BMByteArrayOutputStream);
        // Sizes are whole kilobytes from integer division; a quality-100 encode gives the starting
        // size.
        long oldSize = BMByteArrayOutputStream.toByteArray().length / 1024;
        int oqAll = 90;
        // The first quality step depends on the integer ratio of size to target; for example, 2500
        // KB with an 800 KB target gives 3, which is not above 3 but is above 2, so it starts at
        // 50.
        if (oldSize / targetKb > 5) {
            oqAll = 20;
        } else if (oldSize / targetKb > 4) {
            oqAll = 25;
        } else if (oldSize / targetKb > 3) {
            oqAll = 30;
        } else if (oldSize / targetKb > 2) {
            oqAll = 50;
        }
        // Each pass re-encodes from the original bitmap at the current quality and then lowers it
        // by 10; it stops once the size fits or after the quality-10 pass, and an image already at
        // or under the target keeps its quality-100 bytes.
        while (oldSize > targetKb && oqAll > 0) {
            BMByteArrayOutputStream.reset();
            BMBitmap.compress(Bitmap.CompressFormat.JPEG, oqAll, BMByteArrayOutputStream);
            oqAll -= 10;
            oldSize = BMByteArrayOutputStream.toByteArray().length / 1024;
        }
        InputStream BMInputStream = new ByteArrayInputStream(BMByteArrayOutputStream.toByteArray());
        // Output goes to a temp folder under the local cache path, created if missing.
        File dir = new File(LocalCacheUtil.getLocalPath(getContext()), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the current time in milliseconds.
        String filename = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, filename);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // For a ByteArrayInputStream, available() is the full remaining length, so the buffer
            // holds all the bytes and the first read usually copies the whole image.
            byte[] buffer = new byte[BMInputStream.available()];
            while (true) {
                int temp = BMInputStream.read(buffer, 0, buffer.length);
                if (temp != -1) {
                    output.write(buffer, 0, temp);
                } else {
                    // The streams are closed before returning; the finally block closes the output
                    // again.
                    output.flush();
                    output.close();
                    BMInputStream.close();
                    return file;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On any write error the caller gets null, which sendPictrue treats as a failed image.
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
