// Stand-in for OkServer 1.x (no registry serves it): only the members this app calls.
package com.lzy.okserver.upload;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.listener.UploadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of uploads, shared by the app. Each task sends its request through the OkGo stand-in on
 * a thread of the pool.
 */
public class UploadManager {

    private static UploadManager instance;

    private final UploadThreadPool threadPool = new UploadThreadPool();
    /** Every task added, until the caller clears the list (main thread). */
    private final List<UploadInfo> allTask = new ArrayList<>();

    private UploadManager() {
    }

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public UploadThreadPool getThreadPool() {
        return threadPool;
    }

    /**
     * The tasks added so far; a task is in it as soon as addTask returns.
     */
    public List<UploadInfo> getAllTask() {
        return allTask;
    }

    public <T> void addTask(String taskKey, PostRequest request, UploadListener<T> listener) {
        UploadInfo info = new UploadInfo(taskKey);
        allTask.add(info);
        threadPool.getExecutor().execute(new UploadTask<>(info, request, listener));
    }
}
