/*
 * Describes one drawer entry built in code rather than decoded, with the entry's text, icon,
 * action number and badge count fixed by the constructor. Only status and childList can change
 * afterwards, the first to move the selection mark and the second to attach nested entries.
 */
package com.lanneno.dto;

import java.util.ArrayList;

/**
 * An entry of the drawer menu that HomeActivity builds.
 */
public class MenuDTO {
    private String id;
    private String name;
    /**
     * A drawable resource id as text.
     */
    private String image;
    private String imageType;
    /**
     * The number HomeActivity switches on when the entry is tapped.
     */
    private String menuType;
    /**
     * "1" marks the selected entry.
     */
    private String status;
    private String notificationCount;
    /**
     * Left null by the constructor, so it is null for any entry whose setChildList was never
     * called.
     */
    private ArrayList<MenuDTO> childList;

    /**
     * Takes every field except childList, in order; because all seven arguments are strings,
     * swapping two of them still compiles.
     */
    public MenuDTO(String id, String name, String image, String imageType, String menuType,
                   String status, String notificationCount) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.imageType = imageType;
        this.menuType = menuType;
        this.status = status;
        this.notificationCount = notificationCount;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImageType() {
        return imageType;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public ArrayList<MenuDTO> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<MenuDTO> childList) {
        this.childList = childList;
    }
}
