package com.ur.polyscope.io.impl.tool.view;

import java.awt.Component;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Shows each item of a combo box by a label instead of its toString.
 */
class LabelRenderer extends DefaultListCellRenderer {

    private final Function<Object, String> label;

    LabelRenderer(Function<Object, String> label) {
        this.label = label;
    }

    /**
     * Makes the keys of the map the combo's items, shown by their values.
     */
    static <E> void setItems(JComboBox<E> combo, Map<E, String> labels) {
        combo.setModel(new DefaultComboBoxModel<E>(new Vector<E>(labels.keySet())));
        combo.setRenderer(new LabelRenderer(labels::get));
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focused) {
        return super.getListCellRendererComponent(list, value == null ? "" : label.apply(value), index, selected,
                focused);
    }
}
