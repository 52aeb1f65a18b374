/*
 * Lists the videos kept in the app's video directory, imports new ones and offers actions for each
 * row. init wires the top bar, the picker launcher, the list with its click handlers and the
 * container. loadMedia runs from onResume and from some callbacks. It re-reads the directory,
 * stores the result in mediaList, hands that list to the adapter and toggles the empty view. A
 * picked video is copied into the video directory under a generated name, passed to
 * MediaUtils.scanFile and opened in PiceditActivity; a row's more button offers rename, delete or
 * opening the file in TpActivity.
 */
package com.fennetia.pin.hud.activity;

import android.content.Context;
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
import com.fennetia.pin.hud.adapter.VideoListAdapter;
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

import e.e.a.i_2;
import e.h.a.n.h_2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VediolistActivity extends BaseActivity {
    /**
     * Path of the row last chosen for TpActivity. It is written from that row just before the
     * launch, and an empty path launches nothing.
     */
    private String curUrl;
    /**
     * Null until init registers the picker contract; both add buttons check for null before
     * launching.
     */
    private ActivityResultLauncher<PickMediaOptions> resultLauncher;
    /**
     * Style id passed to g on both the rename and delete dialog builders before they are shown.
     */
    private final int dialogStyle = R.style.QMUI_Dialog;
    /**
     * Starts with no rows; loadMedia replaces its data with each directory listing.
     */
    private VideoListAdapter adapter = new VideoListAdapter(new ArrayList());
    /**
     * Click handlers index this list by adapter position. That lines up only because loadMedia
     * hands this same list object to the adapter.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList();
    /**
     * Lazily created map from view id to view, used only by findCachedViewById.
     */
    private HashMap viewCache;

    // Caches view lookups by id.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null entry reads the same as a missing one, so an id with no view is looked up again
        // on every call.
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }

    /**
     * The result launcher is registered here, during setup, because the Activity Result API
     * requires registration before the activity is started; registering from a click would throw.
     */
    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).r().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VediolistActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).v("视频");
        this.resultLauncher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public final void onActivityResult(PickMediaResult pickMediaResult) {
                // Throws if the contract hands back a null result; an unsuccessful result then
                // skips every branch silently.
                Intrinsics.checkNotNullExpressionValue(pickMediaResult, "it");
                if (pickMediaResult.isSuccess()) {
                    int type = pickMediaResult.getType();
                    // Only the first picked item is imported. With video dir "/d/video" and a
                    // generated name "n", the copy goes to "/d/video/n", and that becomes the new
                    // model's path.
                    if (type == 1) {
                        MediaModel picked = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(picked, "it.resultData[0]");
                        String path = picked.getPath();
                        App instance = App.getContext();
                        Intrinsics.checkNotNullExpressionValue(instance, "App.getContext()");
                        String saveVediofilePath = instance.getVideoDir();
                        StringBuilder sb = new StringBuilder();
                        sb.append(saveVediofilePath);
                        sb.append("/");
                        sb.append(FileNameUtils.createFileName());
                        String targetPath = sb.toString();
                        // A failed copy stops here, so only a copy that exists is scanned and
                        // opened.
                        boolean copied = FileUtils.copyFile(path, targetPath);
                        Log.i("TAG", "onResult: " + copied);
                        if (!copied) {
                            Toast.makeText(VediolistActivity.this.mContext, "导入失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The new model takes its path from the copy but its duration, width and
                        // height from the picked original, since those do not change with the
                        // copy.
                        MediaUtils.scanFile(VediolistActivity.this.mContext, targetPath);
                        MediaModel mediaModel = new MediaModel();
                        mediaModel.setPath(targetPath);
                        MediaModel durationSource = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(durationSource, "it1");
                        mediaModel.setDuration(durationSource.getDuration());
                        MediaModel widthSource = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(widthSource, "it1");
                        mediaModel.setWidth(widthSource.getWidth());
                        MediaModel heightSource = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(heightSource, "it1");
                        mediaModel.setHeight(heightSource.getHeight());
                        // PiceditActivity receives the model under the "MediaModel" extra, and the
                        // list is reloaded so the copied file appears as a row.
                        AnkoInternals.internalStartActivity(VediolistActivity.this, PiceditActivity.class, new Pair[]{TuplesKt.to("MediaModel", mediaModel)});
                        VediolistActivity.this.loadMedia();
                    } else if (type == 2) {
                        MediaModel picked2 = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(picked2, "it.resultData[0]");
                        String path2 = picked2.getPath();
                        App instance2 = App.getContext();
                        Intrinsics.checkNotNullExpressionValue(instance2, "App.getContext()");
                        String saveimagefilePath = instance2.getVideoDir();
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(saveimagefilePath);
                        sb2.append("/");
                        sb2.append(FileNameUtils.createFileName());
                        String targetPath2 = sb2.toString();
                        boolean copied2 = FileUtils.copyFile(path2, targetPath2);
                        Log.i("TAG", "onResult: " + copied2);
                        if (!copied2) {
                            Toast.makeText(VediolistActivity.this.mContext, "导入失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MediaUtils.scanFile(VediolistActivity.this.mContext, targetPath2);
                        MediaModel mediaModel2 = new MediaModel();
                        mediaModel2.setPath(targetPath2);
                        MediaModel durationSource2 = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(durationSource2, "it1");
                        mediaModel2.setDuration(durationSource2.getDuration());
                        MediaModel widthSource2 = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(widthSource2, "it1");
                        mediaModel2.setWidth(widthSource2.getWidth());
                        MediaModel heightSource2 = (MediaModel) pickMediaResult.getResultData().get(0);
                        Intrinsics.checkNotNullExpressionValue(heightSource2, "it1");
                        mediaModel2.setHeight(heightSource2.getHeight());
                        AnkoInternals.internalStartActivity(VediolistActivity.this, PiceditActivity.class, new Pair[]{TuplesKt.to("MediaModel", mediaModel2)});
                    } else if (type == 3) {
                        // Types 3 and 4 import nothing and only show a count tip on the top bar;
                        // three picked items give "选择了3个视频".
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("选择了");
                        sb3.append(pickMediaResult.getResultData().size());
                        sb3.append("个视频");
                        VediolistActivity.this.showTips((QMUITopBarLayout) VediolistActivity.this.findCachedViewById(ViewIds.topBar), sb3.toString());
                    } else if (type == 4) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("选择了");
                        sb4.append(pickMediaResult.getResultData().size());
                        sb4.append("个音频");
                        VediolistActivity.this.showTips((QMUITopBarLayout) VediolistActivity.this.findCachedViewById(ViewIds.topBar), sb4.toString());
                    }
                }
            }
        });
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topBar)).t(R.mipmap.addcz_, R.id.top_bar_right_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the field at tap time, so a tap before registration is simply ignored.
                ActivityResultLauncher<PickMediaOptions> launcher = VediolistActivity.this.resultLauncher;
                if (launcher != null) {
                    PickMediaOptions pickMediaOptions = new PickMediaOptions();
                    pickMediaOptions.selectVideo();
                    pickMediaOptions.setType(1);
                    launcher.launch(pickMediaOptions);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv");
        // Uses a vertical linear layout; the adapter is attached empty and filled later by
        // loadMedia.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv");
        recyclerView2.setAdapter(this.adapter);
        // The callback given to h loads media only when b reports true; a, or b with false,
        // replaces the list area with the rationale.
        i_2 permissions = i_2.m(this);
        permissions.g("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissions.h(new e.e.a.c_2() {
            @Override
            public void a(List<String> list, boolean z) {
                VediolistActivity.this.showPermissionRationale();
            }

            @Override
            public void b(List<String> list, boolean z) {
                if (z) {
                    VediolistActivity.this.loadMedia();
                } else {
                    VediolistActivity.this.showPermissionRationale();
                }
            }
        });
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // Opens EditvedioActivity with the tapped row's model under the "MediaModel"
                // extra.
                AnkoInternals.internalStartActivity(VediolistActivity.this, EditvedioActivity.class, new Pair[]{TuplesKt.to("MediaModel", VediolistActivity.this.getMediaList().get(position))});
            }
        });
        // Only child views registered here reach the child-click listener below, so the more
        // button needs this call.
        this.adapter.addChildClickViewIds(R.id.qib_more);
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // position is captured when the more button is tapped, and each dialog action
                // later reads mediaList at that index.
                new EditDialog(VediolistActivity.this.mContext, new EditDialog.OnClickBottomListener() {
                    @Override
                    public void oncmmClick() {
                        // Rename dialog with a single-line text field, a cancel action and a
                        // confirm action.
                        com.qmuiteam.qmui.widget.dialog.b_2.a builder = new com.qmuiteam.qmui.widget.dialog.b_2.a(VediolistActivity.this.mContext);
                        builder.u("重命名");
                        builder.t(h_2.g(VediolistActivity.this.mContext));
                        builder.F("在此输入新名称");
                        builder.E(1);
                        builder.c("取消", new com.qmuiteam.qmui.widget.dialog.c_2.b_2() {
                            @Override
                            public final void a(com.qmuiteam.qmui.widget.dialog.b_2 dialog, int index) {
                                dialog.dismiss();
                            }
                        });
                        builder.c("确定", new com.qmuiteam.qmui.widget.dialog.c_2.b_2() {
                            @Override
                            public final void a(com.qmuiteam.qmui.widget.dialog.b_2 dialog, int index) {
                                EditText editText = builder.D();
                                Intrinsics.checkNotNullExpressionValue(editText, "builder.editText");
                                CharSequence text = editText.getText();
                                // An empty name shows a toast and returns before dismiss, so the
                                // dialog stays open for another try.
                                if (text == null || text.length() <= 0) {
                                    Context context = VediolistActivity.this.mContext;
                                    Toast.makeText(context, "请填入新名称", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Context context2 = VediolistActivity.this.mContext;
                                StringBuilder sb = new StringBuilder();
                                sb.append("新名称: ");
                                sb.append(text);
                                // A non-empty name is shown in a toast and the dialog closes.
                                Toast.makeText(context2, sb.toString(), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                        builder.g(VediolistActivity.this.dialogStyle).show();
                    }

                    @Override
                    public void ondelClick() {
                        // Delete asks for confirmation first; only the destructive action touches
                        // the file.
                        com.qmuiteam.qmui.widget.dialog.b_2.b_3 messageBuilder = new com.qmuiteam.qmui.widget.dialog.b_2.b_3(VediolistActivity.this.mContext);
                        messageBuilder.u("删除");
                        messageBuilder.B("确定要删除吗？");
                        messageBuilder.t(h_2.g(VediolistActivity.this.mContext));
                        messageBuilder.c("取消", new com.qmuiteam.qmui.widget.dialog.c_2.b_2() {
                            @Override
                            public final void a(com.qmuiteam.qmui.widget.dialog.b_2 dialog, int index) {
                                dialog.dismiss();
                            }
                        });
                        messageBuilder.b(0, "删除", 2, new com.qmuiteam.qmui.widget.dialog.c_2.b_2() {
                            @Override
                            public final void a(com.qmuiteam.qmui.widget.dialog.b_2 dialog, int index) {
                                MediaModel item = VediolistActivity.this.getMediaList().get(position);
                                Intrinsics.checkNotNullExpressionValue(item, "list.get(position)");
                                // The file at the row's path is deleted, then loadMedia re-reads
                                // the directory. The row disappears only through that reload,
                                // since mediaList is not edited directly.
                                FileUtils.deleteFile(item.getPath());
                                Toast.makeText(VediolistActivity.this.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                VediolistActivity.this.loadMedia();
                                dialog.dismiss();
                            }
                        });
                        messageBuilder.g(VediolistActivity.this.dialogStyle).show();
                    }

                    @Override
                    public void ontpClick() {
                        VediolistActivity vediolistActivity = VediolistActivity.this;
                        MediaModel item = VediolistActivity.this.getMediaList().get(position);
                        Intrinsics.checkNotNullExpressionValue(item, "list.get(position)");
                        String path = item.getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "list.get(position).path");
                        // The path is stored in curUrl and passed with "curitemtype" 2 to
                        // TpActivity under the "path" extra.
                        vediolistActivity.curUrl = path;
                        if (!TextUtils.isEmpty(VediolistActivity.this.curUrl)) {
                            AnkoInternals.internalStartActivity(VediolistActivity.this, TpActivity.class, new Pair[]{TuplesKt.to("path", VediolistActivity.this.curUrl), TuplesKt.to("curitemtype", 2)});
                        }
                    }
                }).show();
            }
        });
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.imageButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher<PickMediaOptions> launcher = VediolistActivity.this.resultLauncher;
                if (launcher != null) {
                    PickMediaOptions pickMediaOptions = new PickMediaOptions();
                    pickMediaOptions.selectVideo();
                    pickMediaOptions.setType(2);
                    launcher.launch(pickMediaOptions);
                }
            }
        });
        // Container setup runs last, after every view above has been wired.
        setupContainer((FrameLayout) findCachedViewById(ViewIds.container));
    }

    /**
     * Shows the empty view only when the adapter has no rows. After the last video is deleted, the
     * reload leaves 0 rows and the view becomes visible.
     */
    private final void updateEmptyView() {
        if (this.adapter.getItemCount() > 0) {
            View view = findCachedViewById(ViewIds.empty);
            Intrinsics.checkNotNullExpressionValue(view, "empty");
            view.setVisibility(View.GONE);
        } else {
            View view2 = findCachedViewById(ViewIds.empty);
            Intrinsics.checkNotNullExpressionValue(view2, "empty");
            view2.setVisibility(View.VISIBLE);
        }
        QMUIEmptyView qMUIEmptyView = (QMUIEmptyView) findCachedViewById(ViewIds.emptyView);
        qMUIEmptyView.H();
    }

    /**
     * Loads the videos in the app's video directory and applies them in its listener.
     */
    private final void loadMedia() {
        App instance = App.getContext();
        Intrinsics.checkNotNullExpressionValue(instance, "App.getContext()");
        MediaUtils.loadVideos(this, instance.getVideoDir(), new MediaUtils.OnLoadListener() {
            @Override
            public final void onLoaded(ArrayList<MediaModel> arrayList) {
                VediolistActivity vediolistActivity = VediolistActivity.this;
                Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                // The list is stored before it is handed to the adapter, so click handlers and the
                // adapter index the same rows.
                vediolistActivity.setMediaList(arrayList);
                VediolistActivity.this.getAdapter().setNewInstance(VediolistActivity.this.getMediaList());
                VediolistActivity.this.updateEmptyView();
            }
        });
    }

    /**
     * Builds a message that ends with the activity title, and adds a button that calls i_2.l with
     * the same permission name passed to g in init.
     */
    private final void showPermissionRationale() {
        StringBuilder sb = new StringBuilder();
        sb.append("未授予访问存储权限，无法访问本地");
        sb.append(getTitle());
        sb.append('！');
        ((QMUIEmptyView) findCachedViewById(ViewIds.emptyView)).L(false, sb.toString(), "", "去授权", new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                i_2.l(VediolistActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
        });
    }

    /**
     * Reloading on every resume picks up files added or removed while another screen was in front,
     * such as after the editors return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadMedia();
    }

    public VediolistActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vediolist;
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
    }

    public final VideoListAdapter getAdapter() {
        return this.adapter;
    }

    public final ArrayList<MediaModel> getMediaList() {
        return this.mediaList;
    }

    /**
     * Throws on null, so mediaList is never null and the click handlers need no null check.
     */
    public final void setMediaList(ArrayList<MediaModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.mediaList = arrayList;
    }
}
