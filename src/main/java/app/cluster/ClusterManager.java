/*
 * Groups map items into clusters off the UI thread and hands the result to a display that draws
 * markers. The items live in the algorithm (the default algorithm inside a wrapper), and
 * clusterLock guards it: writers such as clearClusters take the write lock, and the background
 * task takes the read lock while computing. recluster reads the map's current zoom and starts a
 * new ClusterTask under taskLock, cancelling the previous one first. When a task finishes
 * uncancelled, onPostExecute passes its clusters to the display on the UI thread.
 */
package app.cluster;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.cluster.algo.ClusterAlgorithm;
import app.cluster.algo.ClusterAlgorithmWrapper;
import app.cluster.algo.DefaultClusterAlgorithm;
import app.cluster.render.ClusterDisplay;
import app.cluster.render.DefaultClusterDisplay;
import app.map.view.MapView2;

import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ClusterManager<T extends ClusterItem> {
    public MarkerManager<T>.MarkerCollection markerSetA;
    public MarkerManager<T>.MarkerCollection markerSetB;
    public MapView2 mapProvider;
    public ClusterAlgorithm<T> strategy;
    public MarkerManager<T> markerManager;
    /**
     * Guards the algorithm's item set, so clearing items cannot overlap a background getClusters
     * call.
     */
    public final ReentrantReadWriteLock clusterLock;
    public ClusterTask clusterTask;
    /**
     * Serialises recluster calls so two callers cannot both cancel the same task and start
     * competing replacements.
     */
    public final ReentrantReadWriteLock taskLock;
    public ClusterDisplay<T> renderer;

    public ClusterManager(MapView2 mapProvider, MarkerFactory<T> markerFactory) {
        MarkerManager<T> markerManager = new MarkerManager<>(mapProvider);

        this.markerManager = markerManager;
        this.markerSetA = markerManager.new MarkerCollection();
        this.markerSetB = markerManager.new MarkerCollection();
        // The display below receives this manager, and it is built before mapProvider and
        // clusterTask are assigned.
        this.strategy = new ClusterAlgorithmWrapper<>(new DefaultClusterAlgorithm<>());
        this.clusterLock = new ReentrantReadWriteLock();// 读写锁
        this.renderer = new DefaultClusterDisplay<>(mapProvider, markerFactory, this);

        this.mapProvider = mapProvider;
        this.clusterTask = new ClusterTask();
        this.taskLock = new ReentrantReadWriteLock();

    }

    /**
     * Taps on the markers go to this listener: renderCluster for a cluster, renderMarker for an
     * item.
     */
    public final void setOnClusterClickListener(ClusterRenderer<T> listener) {
        this.renderer.setOnClusterClickListener(listener);
    }

    /**
     * Removes every item from the algorithm; the map only changes once recluster runs and its
     * result is rendered.
     */
    public final void clearClusters() {
        this.clusterLock.writeLock().lock();

        try {
            this.strategy.clearItems();
        } finally {
            this.clusterLock.writeLock().unlock();
        }

    }

    /**
     * Can be called repeatedly, for example on every zoom change; each call supersedes the task
     * before it.
     */
    public final void recluster() {
        this.taskLock.writeLock().lock();

        try {
            System.out.println("执行聚合算法");
            // Under AsyncTask's rules a task cancelled here never reaches onPostExecute, so an
            // older result cannot overwrite a newer one, and passing true also interrupts its
            // worker thread.
            this.clusterTask.cancel(true);
            this.clusterTask = new ClusterTask();
            // The thread-pool executor lets this task run while an interrupted older one is still
            // unwinding; the zoom is sampled now, on the calling thread, not when the task starts.
            this.clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Double[]{mapProvider.getZoomLevel()});
        } finally {
            this.taskLock.writeLock().unlock();
        }

    }

    @SuppressLint({"StaticFieldLeak"})
    public final class ClusterTask extends AsyncTask<Double, Object, Set<? extends ClusterSource<T>>> {

        @Override
        public Set<? extends ClusterSource<T>> doInBackground(Double... zoom) {
            // A read lock lets a computation proceed while blocking clearClusters until
            // getClusters returns.
            clusterLock.readLock().lock();
            try {
                // A null zoom falls back to 9.0; otherwise the value read in recluster is used.
                return strategy.getClusters(zoom[0] != null ? zoom[0].doubleValue() : 9.0D);
            } finally {
                clusterLock.readLock().unlock();
            }

        }

        @Override
        public void onPostExecute(Set<? extends ClusterSource<T>> clusters) {
            // Runs on the UI thread, so the display may touch the map here.
            renderer.onClustersChanged(clusters);
        }
    }
}
