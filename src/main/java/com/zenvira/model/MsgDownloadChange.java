/*
 * Empty class: instances carry no data, only their type.
 */
package com.zenvira.model;

public class MsgDownloadChange {

}
