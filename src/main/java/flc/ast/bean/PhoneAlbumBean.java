package flc.ast.bean;

import java.util.List;

/**
 * One album of the phone: the items of one day. Equality is identity, which the selection manager
 * relies on.
 */
public class PhoneAlbumBean {
    private String time;
    private List<ClassBean> classBeanList;
    private boolean selected;

    public PhoneAlbumBean(String time, List<ClassBean> classBeanList) {
        this.time = time;
        this.classBeanList = classBeanList;
    }

    public String getTime() {
        return time;
    }

    public List<ClassBean> getClassBeanList() {
        return classBeanList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One picture or video of an album. Items loaded from plain files have only a path and a
     * duration.
     */
    public static class ClassBean {
        private String name;
        private String path;
        private String uriString;
        private long duration;
        private long size;
        private boolean selected;

        public ClassBean(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }

        // dateAdded is not kept; nothing reads it.
        public ClassBean(String name, String path, String uriString, long duration, long size, long dateAdded) {
            this.name = name;
            this.path = path;
            this.uriString = uriString;
            this.duration = duration;
            this.size = size;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getUriString() {
            return uriString;
        }

        public long getDuration() {
            return duration;
        }

        public long getSize() {
            return size;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
