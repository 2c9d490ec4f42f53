package com.dradador.hbpolice.testrecordvedio.view;

/**
 * 开始页面的菜单
 */
public class PopupMenu {
}
