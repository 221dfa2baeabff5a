/*
 * Holds a gift-list reply: a status and message beside a data part with a balance and a gift list;
 * @Data generates the accessors.
 */
package com.melbelia.playtogether.dto.im;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GiftBean implements Serializable {

    private DataBean data;
    private String message;
    private String status;

    @Data
    public static class DataBean implements Serializable{

        private double balance;
        private List<GiftListBean> giftList;

        @Data
        public static class GiftListBean implements Serializable{

            private String giftImage;
            private String giftMovie;
            private String giftName;
            private double giftPrice;
            private int id;
            /**
             * Lombok names this boolean's accessors isChecked() and setChecked().
             */
            private boolean isChecked;


        }
    }
}
