/*
 * Holds one detailed record: twenty plain string fields, two lists of inner-class entries
 * (in_image and you_vid) and two link_id references, ps and tri. Every accessor only stores or
 * returns the value as given, so unset fields read as null and the list getters return the live
 * list. The three inner classes are non-static, so their instances need an enclosing detail_items.
 * parent_detail_items wraps one instance of this class.
 */
package com.evririo.dailykannadanewshunt.dataclass;

import java.util.ArrayList;

public  class detail_items  {
    private String id;
    private String hl;
    private String ct;
    private String ag;
    private String dl;
    private String dm;
    private String wu;
    private String syn;
    /**
     * The field name starts with a capital S, unlike its neighbours, and setStory assigns it
     * without this because the parameter story differs only in case.
     */
    private String Story;
    private String cr;
    private String bl;
    private  String dir;
    private String gn;
    private String du;
    private String indir;
    private  String india;
    private String instry;
    private String inmu;
    private String invia;
    /**
     * The getter exposes this exact list, so editing it edits this record; no empty list is
     * created, so it stays null until setImage is called.
     */
    private ArrayList<in_image> image;
    private  ArrayList<you_vid> vdo;
    /**
     * ps and tri share the link_id type but are independent fields; setting one never touches the
     * other.
     */
    private link_id ps;
    private link_id tri;

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    /**
     * Declared below its accessors, but it behaves like every other string field here: null until
     * setSec is called.
     */
    private String sec;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHl() {
        return hl;
    }

    public void setHl(String hl) {
        this.hl = hl;
    }

    public String getAg() {
        return ag;
    }

    public void setAg(String ag) {
        this.ag = ag;
    }

    public String getDl() {
        return dl;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getWu() {
        return wu;
    }

    public void setWu(String wu) {
        this.wu = wu;
    }

    public String getSyn() {
        return syn;
    }

    public void setSyn(String syn) {
        this.syn = syn;
    }

    public ArrayList<in_image> getImage() {
        return image;
    }

    public void setImage(ArrayList<in_image> image) {
        this.image = image;
    }

    public String getStory() {
        return Story;
    }

    public void setStory(String story) {
        Story = story;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    public String getCr() {
        return cr;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getDu() {
        return du;
    }

    public void setDu(String du) {
        this.du = du;
    }

    public String getIndir() {
        return indir;
    }

    public void setIndir(String indir) {
        this.indir = indir;
    }

    public String getIndia() {
        return india;
    }

    public void setIndia(String india) {
        this.india = india;
    }

    public String getInstry() {
        return instry;
    }

    public void setInstry(String instry) {
        this.instry = instry;
    }

    public String getInmu() {
        return inmu;
    }

    public void setInmu(String inmu) {
        this.inmu = inmu;
    }

    public String getInvia() {
        return invia;
    }

    public void setInvia(String invia) {
        this.invia = invia;
    }

    public link_id getPs() {
        return ps;
    }

    public void setPs(link_id ps) {
        this.ps = ps;
    }

    public link_id getTri() {
        return tri;
    }

    public void setTri(link_id tri) {
        this.tri = tri;
    }

    public ArrayList<you_vid> getVdo() {
        return vdo;
    }

    public void setVdo(ArrayList<you_vid> vdo) {
        this.vdo = vdo;
    }

    /**
     * Inner class with four strings; its dm field is separate from the outer record's dm, and
     * neither is copied into the other.
     */
    public class in_image{
        private String id;
        private String cap;
        private String tn;
        private String dm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCap() {
            return cap;
        }

        public void setCap(String cap) {
            this.cap = cap;
        }

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }
    }

    /**
     * Shape used by both ps and tri; it has the same four field names as in_image, except hl in
     * place of cap.
     */
    public class link_id{
        private String id;
        private String hl;
        private String tn;
        private String dm;

        public String getHl() {
            return hl;
        }

        public void setHl(String hl) {
            this.hl = hl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }
    }

    /**
     * Holds only an id string; vdo keeps a list of these, each built through an enclosing
     * detail_items like the other inner classes.
     */
    public class you_vid
    {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
