package com.ralranix.agri.operation.record.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lands of a contract worked on one day (GET /app/v4/stat/date_contract_info), with their
 * bounds and barriers.
 */
public class DayWorkContractFieldBean {
    private List<Land> lands;

    public List<Land> getLands() {
        return lands;
    }

    public static class Land {
        private String id;
        private String guid;
        private String name;
        private int type;
        private Double scale;
        @SerializedName("area_size")
        private Double areaSize;
        private List<BoundBean> bound;
        private List<BarriersBean> barriers;

        public String getId() {
            return id;
        }

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public Double getScale() {
            return scale;
        }

        public Double getAreaSize() {
            return areaSize;
        }

        public List<BoundBean> getBound() {
            return bound;
        }

        public List<BarriersBean> getBarriers() {
            return barriers;
        }

        public static class BoundBean {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class BarriersBean {
            private List<PointsBean> points;

            public List<PointsBean> getPoints() {
                return points;
            }

            /** A corner of the barrier: a point as a bound's corner is. */
            public static class PointsBean extends BoundBean {
            }
        }
    }
}
