/*
 * Holds the list of course types, each an id and name pair, beside a free-text desc; all values
 * are Strings and stay null when the reply omits them.
 */
package com.evvivo.kahe.entity;

import java.util.List;

/** Reply of card_course/typeList.do. */
public class CardVideoTagInfo {

    private List<TypeListEntity> type_list;
    private String desc;

    public List<TypeListEntity> getType_list() {
        return type_list;
    }

    public String getDesc() {
        return desc;
    }

    public static class TypeListEntity {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
