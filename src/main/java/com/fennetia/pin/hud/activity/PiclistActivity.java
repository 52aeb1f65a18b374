/*
 * Lists the picture files under the app's save path and lets the user open, project, rename or
 * delete them, or import new ones. init wires the top bar, registers the media picker, sets up the
 * RecyclerView and asks for MANAGE_EXTERNAL_STORAGE. A grant leads to loadMedia and a refusal
 * shows a prompt in the empty-state view. loadMedia replaces mediaList and gives that same list to
 * the adapter, so the adapter positions in every click handler index straight into mediaList.
 * Imported pictures are copied into the save path before the editor opens, and onResume reloads
 * the list so new or edited files show up on return.
 */
package com.fennetia.pin.hud.activity;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fennetia.pin.hud.App;
import com.fennetia.pin.hud.R;
import com.fennetia.pin.hud.ViewIds;
import com.fennetia.pin.hud.adapter.MediaAdapter;
import com.fennetia.pin.hud.base.BaseActivity;
import com.fennetia.pin.hud.entity.MediaModel;
import com.fennetia.pin.hud.util.FileNameUtils;
import com.fennetia.pin.hud.util.FileUtils;
import com.fennetia.pin.hud.util.MediaUtils;
import com.fennetia.pin.hud.util.PickMediaContract;
import com.fennetia.pin.hud.util.PickMediaOptions;
import com.fennetia.pin.hud.util.PickMediaResult;
import com.fennetia.pin.hud.view.EditDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.b_2;
import com.qmuiteam.qmui.widget.dialog.c_2;

import e.e.a.i_2;
import e.h.a.n.h_2;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PiclistActivity extends BaseActivity {

    /**
     * Passed to both the rename builder and the delete builder just before each dialog is shown.
     */
    private final int dialogStyle = R.style.QMUI_Dialog;

    /**
     * Starts with an empty list and shows nothing until loadMedia hands it a result through
     * setNewInstance.
     */
    private MediaAdapter adapter = new MediaAdapter(new ArrayList());

    public final MediaAdapter getAdapter() {
        return adapter;
    }

    /**
     * Holds the same list object the adapter displays, which is why get(position) in the click
     * handlers finds the tapped item.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList<>();

    public final ArrayList<MediaModel> getMediaList() {
        return mediaList;
    }

    public final void setMediaList(ArrayList<MediaModel> arrayList) {
        mediaList = arrayList;
    }

    /**
     * Stays null until init registers the picker, so both import buttons check it before they
     * launch.
     */
    private ActivityResultLauncher<PickMediaOptions> pickerLauncher;

    /**
     * Written only by the projection option of the item menu, just before it is used.
     */
    private String curUrl;

    /**
     * With 3 items the empty view is hidden and with 0 it is shown, so an emptied folder still
     * gets its placeholder.
     */
    private final void updateEmptyView() {
        if (adapter.getItemCount() > 0) {
            View view = findViewCached(ViewIds.emptyView);
            view.setVisibility(View.GONE);
        } else {
            View view = findViewCached(ViewIds.emptyView);
            view.setVisibility(View.VISIBLE);
        }
        ((QMUIEmptyView) findViewCached(ViewIds.emptyStateView)).H();
    }

    /**
     * The result replaces mediaList wholesale, so a deleted or newly copied file is reflected only
     * after this query runs again. It is called from onResume, after the permission grant and
     * after a delete.
     */
    private final void loadMedia() {
        App context = App.getContext();
        MediaUtils.queryMedia(this, context.getSavePath(), false, new MediaUtils.MediaCallback() {
            @Override
            public final void onMediaLoaded(ArrayList<MediaModel> it) {
                setMediaList(it);
                adapter.setNewInstance(getMediaList());
                updateEmptyView();
            }
        });
    }

    /**
     * The message text includes the activity title, and the button hands this activity and
     * MANAGE_EXTERNAL_STORAGE to i_2.l. It is shown both from the a callback and when b reports a
     * partial grant.
     */
    private final void showPermissionRequest() {
        ((QMUIEmptyView) findViewCached(ViewIds.emptyStateView)).L(false, "未授予访问存储权限，无法访问本地" + getTitle() + '！', "", "去授权", new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                i_2.l(PiclistActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_piclist;
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
    }

    private HashMap viewCache;

    // Looks up a view by id once and keeps it for later calls.
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing id is stored as null, but get also returns null for it, so that id is looked
        // up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).r().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).v("图片");
        // registerForActivityResult must run before the activity is started, which is why the
        // launcher is created here and not in a click handler.
        pickerLauncher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public final void onActivityResult(PickMediaResult it) {
                // Failed or cancelled picks do nothing, and any type other than 1 or 2 is ignored.
                if (it.isSuccess()) {
                    switch (it.getType()) {
                        case 1: {
                            App context = App.getContext();
                            // For example, a save path of /pics gives /pics/ followed by a freshly
                            // generated name, so the imported copy never overwrites the picked
                            // file.
                            String savePath = context.getSavePath() + "/" + FileNameUtils.generateFileName();
                            // Only the first picked item is used, even if the result holds more.
                            final MediaModel mediaModel = (MediaModel) it.getResultData().get(0);
                            // A failed copy stops here, so the editor opens only on a copy that
                            // exists.
                            boolean copied = FileUtils.copyFile(mediaModel.getPath(), savePath);
                            Log.i("TAG", "onResult: " + copied);
                            if (!copied) {
                                Toast.makeText(mContext, "导入失败", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            MediaUtils.scanFile(mContext, savePath);
                            // The editor receives the path of the copy, not of the original, so
                            // edits stay inside the save folder.
                            AnkoInternals.internalStartActivity(PiclistActivity.this, PiceditActivity.class, new Pair[]{TuplesKt.to("picturePath", savePath)});
                            break;
                        }
                        // Same import path as case 1; the only difference is that the source path
                        // is read before the destination is built.
                        case 2: {
                            final MediaModel mediaModel = (MediaModel) it.getResultData().get(0);
                            final String path = mediaModel.getPath();
                            App context = App.getContext();
                            String savePath = context.getSavePath() + "/" + FileNameUtils.generateFileName();
                            boolean copied = FileUtils.copyFile(path, savePath);
                            Log.i("TAG", "onResult: " + copied);
                            if (!copied) {
                                Toast.makeText(mContext, "导入失败", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            MediaUtils.scanFile(mContext, savePath);
                            AnkoInternals.internalStartActivity(PiclistActivity.this, PiceditActivity.class, new Pair[]{TuplesKt.to("picturePath", savePath)});
                            break;
                        }
                    }
                }
            }
        });
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).t(R.mipmap.addcz_, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityResultLauncher launcher = pickerLauncher;
                if (launcher != null) {
                    PickMediaOptions options = new PickMediaOptions();
                    // setDefaults runs first and setType then overrides the type for this launch.
                    options.setDefaults();
                    options.setType(1);
                    launcher.launch(options);
                }
            }
        });
        RecyclerView rv = ((RecyclerView) findViewCached(ViewIds.rv));
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView rv2 = ((RecyclerView) findViewCached(ViewIds.rv));
        rv2.setAdapter(adapter);
        // The callback's a method always shows the prompt, while b loads media only when its flag
        // is true and shows the prompt otherwise.
        i_2 pers = i_2.m(this);
        pers.g(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        pers.h(new e.e.a.c_2() {
            @Override
            public final void a(List<String> list, boolean all) {
                showPermissionRequest();
            }

            @Override
            public final void b(List<String> list, boolean all) {
                if (all) {
                    loadMedia();
                } else {
                    showPermissionRequest();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on the row opens the editor on the file's current path.
                AnkoInternals.internalStartActivity(PiclistActivity.this, PiceditActivity.class, new Pair[]{TuplesKt.to("picturePath", getMediaList().get(position).getPath())});
            }
        });
        // Without this registration the child listener below would never fire for the qib_more
        // view.
        adapter.addChildClickViewIds(R.id.qib_more);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The menu's listener captures position, so each option acts on the row whose more
                // button was tapped.
                new EditDialog(mContext, new EditDialog.OnClickBottomListener() {
                    @Override
                    public void ontpClick() {
                        String str = getMediaList().get(position).getPath();
                        curUrl = str;
                        // An empty path skips the launch, so TpActivity is never started without a
                        // picture.
                        if (!TextUtils.isEmpty(curUrl)) {
                            // Uses the same path and curitemtype 1 extras that PiclisttpActivity
                            // sends to TpActivity.
                            AnkoInternals.internalStartActivity(PiclistActivity.this, TpActivity.class, new Pair[]{TuplesKt.to("path", curUrl), TuplesKt.to("curitemtype", 1)});
                        }
                    }

                    @Override
                    public void oncmmClick() {
                        final b_2.a editBuilder = new b_2.a(mContext);
                        editBuilder.u("重命名");
                        editBuilder.t(h_2.g(mContext));
                        editBuilder.F("在此输入新名称");
                        editBuilder.E(1);
                        // Cancel reuses the shared singleton because it only needs to dismiss.
                        editBuilder.c("取消", CancelEditListener.INSTANCE);
                        editBuilder.c("确定", new c_2.b_2() {
                            @Override
                            public final void a(b_2 dialog, int index) {
                                // The text is read when the confirm button is pressed. Empty input
                                // shows a toast and leaves the dialog open, while any other text
                                // is echoed in a toast and the dialog closes.
                                final EditText editText = editBuilder.D();
                                CharSequence text = editText.getText();
                                if (text == null || text.length() <= 0) {
                                    Toast.makeText(mContext, "请填入新名称", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "新名称: " + text, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }
                        });
                        editBuilder.g(dialogStyle).show();
                    }

                    @Override
                    public void ondelClick() {
                        b_2.b_3 messageBuilder = new b_2.b_3(mContext);
                        messageBuilder.u("删除");
                        messageBuilder.B("确定要删除吗？");
                        messageBuilder.t(h_2.g(mContext));
                        messageBuilder.c("取消", CancelDeleteListener.INSTANCE);
                        messageBuilder.b(0, "删除", 2, new c_2.b_2() {
                            @Override
                            public final void a(b_2 dialog, int index) {
                                // The file is removed first, then loadMedia rebuilds mediaList
                                // from the save folder so the deleted row drops out of the
                                // adapter.
                                FileUtils.deleteFile(getMediaList().get(position).getPath());
                                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                loadMedia();
                                dialog.dismiss();
                            }
                        });
                        messageBuilder.g(dialogStyle).show();
                    }
                }).show();
            }
        });
        ((QMUIAlphaImageButton) findViewCached(ViewIds.addButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ActivityResultLauncher launcher = pickerLauncher;
                if (launcher != null) {
                    PickMediaOptions options = new PickMediaOptions();
                    options.setDefaults();
                    options.setType(2);
                    launcher.launch(options);
                }
            }
        });
        setupContainer((FrameLayout) findViewCached(ViewIds.adContainer));
    }

    /**
     * Reloading on every resume makes copies saved by PiceditActivity appear once the user comes
     * back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMedia();
    }
}
