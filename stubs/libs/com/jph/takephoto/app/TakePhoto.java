// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.util.TUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照/选图：相机和图库是设备上的应用。由 fragment 启动它们，在 fragment 的 onActivityResult
 * 里把返回的图片（可选压缩后）交给 TakeResultListener。读取和压缩在后台线程，回调在主线程。
 */
public class TakePhoto {

    /** Request code of the camera intent (MediaStore.ACTION_IMAGE_CAPTURE). */
    private static final int REQUEST_CAPTURE = 1001;
    /** Request code of the gallery intent (ACTION_GET_CONTENT or ACTION_PICK). */
    private static final int REQUEST_PICK = 1002;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    /** Where the camera is asked to write; read back when its result comes. */
    private Uri captureUri;
    private int pickLimit = 1;

    public TakePhoto(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    /**
     * @param showCompressDialog show "正在压缩照片..." while the images are read and compressed
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    /**
     * 拍照，照片写到 outPutUri（file:// 或 content://）
     */
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Uri shared = toShareableUri(outPutUri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, shared);
        // The camera app gets write access to a content uri through the clip data.
        intent.setClipData(ClipData.newRawUri("output", shared));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE, "没有找到相机应用");
    }

    /**
     * 从图库选图，最多 limit 张（多选需 withOwnGallery，否则用系统图库选一张）
     */
    public void onPickMultiple(int limit) {
        pickLimit = limit;
        Intent intent;
        // Unlike the TakePhoto library, where withOwnGallery opens the library's own multi-select
        // album screen, this stub hands the choice to whatever app answers ACTION_GET_CONTENT for
        // images. So multi-select works only if that app honours EXTRA_ALLOW_MULTIPLE, and any
        // extra pictures it returns are cut to pickLimit in onActivityResult.
        if (takePhotoOptions != null && takePhotoOptions.isWithOwnGallery()) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (limit > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        } else {
            pickLimit = 1;
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        start(intent, REQUEST_PICK, "没有找到图库应用");
    }

    private void start(Intent intent, int requestCode, String noAppMsg) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), noAppMsg);
        }
    }

    /**
     * A file:// uri may not leave the app on Android 7+: hand the camera a content uri from one of
     * the app's FileProviders whose paths cover the file, or the uri as given when none does.
     */
    private Uri toShareableUri(Uri uri) {
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return uri;
        }
        Context context = fragment.getActivity();
        File file = new File(uri.getPath());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    try {
                        if (FileProvider.class.isAssignableFrom(Class.forName(provider.name, false, context.getClassLoader()))) {
                            return FileProvider.getUriForFile(context, provider.authority.split(";")[0], file);
                        }
                    } catch (ClassNotFoundException | IllegalArgumentException ignored) {
                        // Not a FileProvider, or its paths do not cover the file.
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return uri;
    }

    /**
     * Called by the fragment's onActivityResult; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        final boolean capture = requestCode == REQUEST_CAPTURE;
        final List<Uri> uris = new ArrayList<>();
        if (capture) {
            if (captureUri != null) {
                uris.add(captureUri);
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < pickLimit; i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            listener.takeFail(new TResult(new ArrayList<TImage>()), capture ? "拍照失败，没有得到照片" : "没有选到图片");
            return;
        }

        Activity activity = fragment.getActivity();
        final Context context = activity.getApplicationContext();
        final ProgressDialog dialog = compressConfig != null && showCompressDialog
                ? TUtils.showProgressDialog(activity, "正在压缩照片...") : null;
        final CompressConfig config = compressConfig;
        final boolean correctImage = takePhotoOptions != null && takePhotoOptions.isCorrectImage();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<TImage> images = new ArrayList<>();
                String error = null;
                try {
                    long stamp = System.currentTimeMillis();
                    for (int i = 0; i < uris.size(); i++) {
                        File raw = rawFile(context, uris.get(i), capture, stamp + "_" + i);
                        images.add(new TImage(config == null ? raw.getPath() : compress(context, raw, config, correctImage)));
                    }
                } catch (IOException e) {
                    error = e.getMessage();
                } catch (RuntimeException | OutOfMemoryError e) {
                    error = "图片处理失败";
                }
                final String msg = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (msg == null) {
                            listener.takeSuccess(new TResult(images));
                        } else {
                            listener.takeFail(new TResult(images), msg);
                        }
                    }
                });
            }
        }, "TakePhoto").start();
    }

    /**
     * The local file behind uri: the camera's own file for a file:// capture, otherwise a copy
     * read through the ContentResolver.
     */
    private static File rawFile(Context context, Uri uri, boolean capture, String name) throws IOException {
        if (capture && ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile() || file.length() == 0) {
                throw new IOException("拍照失败，没有得到照片");
            }
            return file;
        }
        File file = new File(workDir(context, "raw"), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("读取图片失败");
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            throw new IOException("读取图片失败", e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        if (file.length() == 0) {
            file.delete();
            throw new IOException(capture ? "拍照失败，没有得到照片" : "读取图片失败");
        }
        return file;
    }

    /**
     * Decodes raw (sampled down, turned upright when asked), scales it into maxWidth x maxHeight
     * and writes a JPEG, lowering the quality until it fits maxSize bytes (or quality 10 is
     * reached). Returns the path of the new file.
     */
    private static String compress(Context context, File raw, CompressConfig config, boolean correctImage) throws IOException {
        LubanOptions luban = config.getLubanOptions();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(raw.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("图片压缩失败，所选文件不是图片");
        }
        int degree = correctImage ? exifDegree(raw) : 0;
        int width = options.outWidth;
        int height = options.outHeight;
        // Target size in the stored orientation; the limits apply to the upright picture.
        boolean turned = degree == 90 || degree == 270;
        int maxWidth = turned ? luban.getMaxHeight() : luban.getMaxWidth();
        int maxHeight = turned ? luban.getMaxWidth() : luban.getMaxHeight();
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / (float) width);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / (float) height);
        }
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(raw.getPath(), options);
        if (decoded == null) {
            throw new IOException("图片压缩失败，所选文件不是图片");
        }
        Matrix matrix = new Matrix();
        matrix.postScale(targetWidth / (float) decoded.getWidth(), targetHeight / (float) decoded.getHeight());
        matrix.postRotate(degree);
        Bitmap bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (bitmap != decoded) {
            decoded.recycle();
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (luban.getMaxSize() > 0 && bytes.size() > luban.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();

        String name = raw.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(workDir(context, "compress"), (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            bytes.writeTo(stream);
        } catch (IOException e) {
            out.delete();
            throw new IOException("图片压缩失败", e);
        } finally {
            closeQuietly(stream);
        }
        if (!config.isEnableReserveRaw()) {
            raw.delete();
        }
        return out.getPath();
    }

    private static int exifDegree(File file) {
        try {
            int orientation = new ExifInterface(file.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * takephoto/<sub> under the external cache dir (the internal one when there is none).
     */
    private static File workDir(Context context, String sub) throws IOException {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "takephoto/" + sub);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建图片缓存目录");
        }
        return dir;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 拍照/选图结果回调（主线程）
     */
    public interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
