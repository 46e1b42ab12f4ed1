/*
 * Builds the area left for routing: the boundary shrunk inward by boundaryBuffer, minus the union
 * of obstacles grown by obstacleBuffer, with both distances used as given.
 */
package app.geo.mixer;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.overlay.OverlayOp;
import com.vividsolutions.jts.operation.union.UnaryUnionOp;

import java.util.ArrayList;
import java.util.List;

public class ObstacleBuffer {
    public Polygon boundary;
    public List<Polygon> obstacles;
    public GeometryFactory factory;

    public ObstacleBuffer(GeometryFactory factory) {
        this.factory = factory;
    }

    /**
     * 输出插值缓冲图形：向内缩小的边界减去与其相交的障碍物缓冲区
     *
     * @param boundaryBuffer 边界向内缩小的距离
     * @param obstacleBuffer 障碍物向外扩大的距离
     * @return 边界为空时返回 null
     */
    public Geometry computeBufferZone(double boundaryBuffer, double obstacleBuffer) {
        GeometryFactory factory = this.factory;
        Polygon boundary = this.boundary;
        List<Polygon> obstacles = this.obstacles;

        if (boundary == null) {
            return null;
        }

        List<Geometry> bufferedObstacles = new ArrayList<>();
        // A negative distance shrinks the boundary.
        Geometry buff = GeometryHelper.buffer(boundary, -boundaryBuffer);
        if (obstacles != null) {
            for (Geometry obst : obstacles) {
                Geometry buffer = GeometryHelper.buffer(obst, obstacleBuffer);
                bufferedObstacles.add(buffer);
            }
        }

        // 精减掉无关紧要的障碍
        List<Geometry> validObstaceList = new ArrayList<>();
        // Keeps only buffered obstacles that overlap the shrunk boundary without lying wholly
        // inside it. An obstacle wholly inside or wholly outside is dropped, so it leaves no hole.
        for (Geometry bufferedObstacle : bufferedObstacles) {
            if (buff.intersects(bufferedObstacle) && !buff.contains(bufferedObstacle)) {
                validObstaceList.add(bufferedObstacle);
            }
        }
        // With none kept, including when obstacles is null or empty, the shrunk boundary is
        // returned as is.
        if (validObstaceList.size() <= 0) {
            return buff;
        }
        // The kept obstacles are unioned once so that a single difference removes them.
        Geometry obstacleTotal = UnaryUnionOp.union(validObstaceList, factory);
        return OverlayOp.overlayOp(buff, obstacleTotal, OverlayOp.DIFFERENCE);
    }
}
