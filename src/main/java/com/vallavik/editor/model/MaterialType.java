/*
 * Kinds of material the editor's insert menu can add.
 */
package com.vallavik.editor.model;

/**
 * 插入素材类型
 */
public enum MaterialType {
    LOCAL_IMAGE
}
