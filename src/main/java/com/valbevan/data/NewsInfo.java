/*
 * One page of news under data.rows, read by NewsTypeFragment, which treats fewer rows than it
 * asked for as the last page. Each row's title, creation time, name and picture are kept as the
 * text the server sent.
 */
package com.valbevan.data;

import java.util.List;

public class NewsInfo extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String title;
            private String createtime;
            private String name;
            private String picture;

            public String getTitle() {
                return title;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
