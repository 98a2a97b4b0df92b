/*
 * Paints translucent overlays that mark which parts of a Swing window are covered by
 * LuxFrontendPanel components and which by components flagged as Be controls. For each component
 * it is handed, handleComponent adds or subtracts that component's visible rectangle in two
 * accumulated Area shapes, depending on its own kind and the kind of its nearest marked ancestor.
 * Unmarked components with no marked ancestor fall through to handleRenderersIfNeeded, which runs
 * the cell renderers of trees, tables and lists so painted cells can be classified too. After
 * every component has been handled, paint fills both shapes with registry-configured colours and
 * strokes an outline around Lux panels nested in Be controls. Registry keys and the
 * client-property key are read through decodeString, which unpacks a string table built in the
 * companion's init block.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * All coordinates stored in the three shapes are in drawComponent's coordinate space, so g must
 * paint in that same space; the instance accumulates across calls and is meant to be painted once.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
    private val beControlShape: Area = Area()
    private val luxControlShape: Area = Area()
    private val beControlLine: GeneralPath = GeneralPath()

    /**
     * The first element of parents is skipped, and the first later element that is a Lux or Be
     * control is taken as the parent. Subtractions only cut holes in shapes already added, so
     * ancestors must be handled before their descendants; otherwise a later union would fill the
     * hole again.
     */
    fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
        val parent = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }
        val isCurrentBeControl = isBeControl(component)
        val isCurrentLuxControl = isLuxControl(component)
        val isParentBeControl = isBeControl(parent)
        val isParentLuxControl = isLuxControl(parent)
        // Branch order matters: a component that is both a Be and a Lux control is treated as Be.
        // Nested same-kind components add nothing because the ancestor's rectangle already covers
        // them.
        when {
            isCurrentBeControl && isParentBeControl -> {
                //nothing to do
            }
            isCurrentLuxControl && isParentLuxControl -> {
                //nothing to do
            }
            // Example: a Be control at (0,0,100,100) inside a Lux panel at (0,0,200,200) leaves
            // the Lux shape as the 200x200 square with a 100x100 hole and the Be shape as that
            // hole.
            isCurrentBeControl -> {
                val visibleRect = visibleBounds(component, drawComponent)
                beControlShape.add(Area(visibleRect))
                if (isParentLuxControl) luxControlShape.subtract(Area(visibleRect))
            }
            isCurrentLuxControl -> {
                val visibleRect = visibleBounds(component, drawComponent)
                luxControlShape.add(Area(visibleRect))
                // A Lux panel inside a Be control is also outlined, so the nested region stays
                // visible after it is cut out of the Be fill.
                if (isParentBeControl) {
                    beControlLine.append(visibleRect, false)
                    beControlShape.subtract(Area(visibleRect))
                }
            }
            // An unmarked component directly under a Lux panel removes its area from both shapes,
            // so it shows unpainted.
            isParentLuxControl -> {
                val visibleRect = visibleBounds(component, drawComponent)
                luxControlShape.subtract(Area(visibleRect))
                beControlShape.subtract(Area(visibleRect))
            }
            isParentBeControl -> {
                //nothing to do
            }
            else -> {
                handleRenderersIfNeeded(component)
            }
        }
    }

    /**
     * Without the precise-highlighting registry flag, only the first row is examined: trees and
     * lists handle one renderer, tables handle every column of row 0. For a 10x3 table that is 3
     * renderer calls instead of 30.
     */
    fun handleRenderersIfNeeded(component: JComponent) {
        val isBeControlDataPreciseHighlighting = Registry.get(decodeString(308931990 + 1770, -308931990 - -14943, 102318696985225L.toInt())).asBoolean()
        when(component) {
            is JTree -> {
                for(i in 0 until component.rowCount) {
                    val path = component.getPathForRow(i)
                    val node = path.lastPathComponent
                    // Renderers are requested as unselected, unfocused and expanded, and their
                    // bounds are set to the row or cell rectangle in the component's coordinates,
                    // which handleRenderer later uses as the offset.
                    val renderer = component.cellRenderer.getTreeCellRendererComponent(component, node, false, false, true, i, false)
                    renderer.bounds = component.getRowBounds(i)
                    handleRenderer(component, renderer, node, isBeControlDataPreciseHighlighting)
                    if(!isBeControlDataPreciseHighlighting) break
                }
            }
            is JTable -> {
                for(row in 0 until component.rowCount) {
                    for(col in 0 until component.columnCount) {
                        val data = component.getValueAt(row, col)
                        val renderer = component.getCellRenderer(row, col).getTableCellRendererComponent(component, data, false, false, row, col)
                        renderer.bounds = component.getCellRect(row, col, false)
                        handleRenderer(component, renderer, data, isBeControlDataPreciseHighlighting)
                    }
                    if(!isBeControlDataPreciseHighlighting) break
                }
            }
            is JList<*> -> {
                val model = component.model
                for(i in 0 until model.size) {
                    val data = model.getElementAt(i)
                    val renderer = (component.cellRenderer as ListCellRenderer<Any?>).getListCellRendererComponent(component as JList<Any?>, data, i, false, false)
                    renderer.bounds = component.getCellBounds(i, i)
                    handleRenderer(component, renderer, data, isBeControlDataPreciseHighlighting)
                    if(!isBeControlDataPreciseHighlighting) break
                }
            }
        }
    }

    fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
        // Pre-order traversal includes the renderer itself, keeping only visible Lux or Be
        // controls.
        val allContainedComponents =  UIUtil
            .uiTraverser(rendererComponent)
            .preOrderDfsTraversal()
            .filter(Component::isVisible)
            .filter { isLuxControl(it) || isBeControl(it) }

        // In coarse mode, or when the row value is itself a BeControl, the whole visible area of
        // the owning component is painted in one colour, chosen by the row data or else by the
        // first marked component. isBeControl and isLuxControl both return false for null, so no
        // marked component and non-Be data add nothing.
        if (!preciseHighlighting || isBeControlData(nodeValue)) {
            val baseRect = visibleBounds(component, drawComponent)
            val firstComponent = allContainedComponents.first()

            if(isBeControl(firstComponent) || isBeControlData(nodeValue)) {
                beControlShape.add(Area(baseRect))
            } else if(isLuxControl(firstComponent)) {
                luxControlShape.add(Area(baseRect))
            }
        } else {
            // Layout must run first because child bounds inside a renderer that was never shown
            // are not yet computed.
            UIUtil.layoutRecursively(rendererComponent)

            // Renderers whose cell lies entirely outside the component's visible rectangle are
            // skipped.
            val intersectionRect = rendererComponent.bounds.intersection(component.visibleRect)
            if (intersectionRect.isEmpty) return
            // rendererBounds is in the renderer's own coordinates, origin at (0,0), used to clip
            // each child.
            val rendererBounds = Rectangle(0, 0, rendererComponent.width, rendererComponent.height)

            allContainedComponents.forEach {
                val area = when {
                    isBeControl(it) -> {
                        beControlShape
                    }
                    isLuxControl(it) -> {
                        luxControlShape
                    }
                    else -> {
                        return@forEach
                    }
                }

                // The child's bounds are converted into the renderer's coordinates, clipped to the
                // renderer, then shifted by the renderer's x and y into the owning component's
                // coordinates. Example: a clipped child rect (5,2,20,10) in a renderer placed at
                // y=40 becomes (5,42,20,10) before conversion to drawComponent.
                val compBounds = SwingUtilities.convertRectangle(it, it.bounds, rendererComponent)
                val componentIntersectionRect = rendererBounds.intersection(compBounds)

                if (componentIntersectionRect.isEmpty) return@forEach
                componentIntersectionRect.x += rendererComponent.x
                componentIntersectionRect.y += rendererComponent.y

                val baseRect = SwingUtilities.convertRectangle(component, componentIntersectionRect, drawComponent)
                area.add(Area(baseRect))
            }
        }
    }

    private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle =
        SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)

    /**
     * Colours are read from registry key pairs, one holding the colour and one the alpha; an
     * unreadable colour falls back to magenta.
     */
    fun paint() {
        val luxAreaColor = getColor(Registry.get(decodeString(1332719760 - 3338, 1332719760 + 3989, 99624728667522L.toInt())), Registry.get(decodeString(1332719760 - 3339, -1332719760 - -10142, 99624728667522L.toInt())))
        val beControlAreaColor = getColor(Registry.get(decodeString(1332719760 - 3340, 1332719760 + 4775, 99624728667522L.toInt())), Registry.get(decodeString(1332719760 - 3341, -1332719760 - -7319, 99624728667522L.toInt())))

        if(!luxControlShape.isEmpty) {
            g.color =  luxAreaColor
            g.fill(luxControlShape)
        }

        // The Be fill is drawn after the Lux fill, so wherever both shapes overlap the Be colour
        // is on top.
        if(!beControlShape.isEmpty) {
            g.color = beControlAreaColor
            g.fill(beControlShape)
        }

        // The outline uses the Be colour at full opacity so it stands out against the translucent
        // fills.
        g.color = UIUtil.toAlpha(beControlAreaColor, 255)
        g.draw(beControlLine)
    }

    /**
     * A component counts as a Be control if it carries the decoded client property with any
     * non-null value or is a BeControlsAccessibleJPanel; components that are not JComponents can
     * only match the second test.
     */
    private fun isBeControl(it: Component?) = (it as? JComponent)?.getClientProperty(decodeString(232911390 - (-15825).toChar().code, 232911390 - (-4834).toChar().code, 62530195991023L.toInt())) != null || it is BeControlsAccessibleJPanel

    private fun isLuxControl(it: Component?) = it is LuxFrontendPanel

    private fun isBeControlData(it: Any?) = it is BeControl

    /**
     * toAlpha keeps the registry colour's RGB and replaces its alpha with the integer registry
     * value.
     */
    private fun getColor(colorRegistry: RegistryValue, alphaRegistry: RegistryValue): Color {
        return UIUtil.toAlpha(colorRegistry.asColor(JBColor.MAGENTA)!!, alphaRegistry.asInteger())
    }

    companion object {
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        // Unpacks the encoded string table from the packed data blocks.
        init {
            // The table has fixed room for 15 entries, and decodedStrings mirrors it as a per-slot
            // cache.
            val strings = arrayOfNulls<String>(15)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var partLength = 13
            var index = -1
            var key = 100
            var secondBlob = false
            // Each part is XORed with the current key mixed with a mask that cycles with period 7
            // over character positions. After a part, the character at the current index gives the
            // next part's length. When the first blob is used up, the loop switches once to the
            // second blob with its own starting length and key.
            while (true) {
                if (blob.isEmpty()) break // the encoded data is left out of this copy
                index++
                val chars = blob.substring(index, index + partLength).toCharArray()
                var j = 0
                do {
                    val mask = when (j % 7) {
                        0 -> 115
                        1 -> 51
                        2 -> 45
                        3 -> 31
                        4 -> 87
                        5 -> 6
                        else -> 117
                    }
                    chars[j] = (chars[j].code xor (key xor mask)).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                index += partLength
                if (index < blobLength) {
                    partLength = blob[index].code
                    continue
                }
                if (secondBlob) break
                blob = ""
                blobLength = blob.length
                partLength = 17
                index = -1
                key = 7
                secondBlob = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(15)
        }

        // Decodes the string in the selected slot once and caches the result.
        private fun decodeString(selector: Int, key: Int, seed: Int): String {
            // The slot is the low 16 bits of selector XOR seed XOR a fixed constant, so a call
            // site picks its entry only through that combination of arguments.
            val slot = (selector xor seed xor 0xffff860d.toInt()) and 0xffff
            // Slots past the table or never filled yield an empty string instead of throwing.
            if (slot >= encodedStrings.size || encodedStrings[slot] == null) return "" // entry left out of this copy
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character picks an offset from a fixed
                // 256-entry table.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 169; 1 -> 12; 2 -> 189; 3 -> 220; 4 -> 191; 5 -> 180; 6 -> 60; 7 -> 103
                    8 -> 230; 9 -> 78; 10 -> 39; 11 -> 113; 12 -> 30; 13 -> 99; 14 -> 153; 15 -> 155
                    16 -> 158; 17 -> 93; 18 -> 69; 19 -> 225; 20 -> 139; 21 -> 14; 22 -> 123; 23 -> 126
                    24 -> 183; 25 -> 192; 26 -> 150; 27 -> 132; 28 -> 74; 29 -> 228; 30 -> 144; 31 -> 237
                    32 -> 6; 33 -> 215; 34 -> 233; 35 -> 116; 36 -> 47; 37 -> 105; 38 -> 120; 39 -> 90
                    40 -> 45; 41 -> 128; 42 -> 37; 43 -> 207; 44 -> 0; 45 -> 200; 46 -> 147; 47 -> 2
                    48 -> 194; 49 -> 178; 50 -> 170; 51 -> 17; 52 -> 145; 53 -> 15; 54 -> 117; 55 -> 11
                    56 -> 181; 57 -> 33; 58 -> 148; 59 -> 121; 60 -> 55; 61 -> 7; 62 -> 133; 63 -> 243
                    64 -> 137; 65 -> 40; 66 -> 234; 67 -> 26; 68 -> 77; 69 -> 129; 70 -> 188; 71 -> 111
                    72 -> 168; 73 -> 149; 74 -> 214; 75 -> 135; 76 -> 87; 77 -> 67; 78 -> 23; 79 -> 211
                    80 -> 182; 81 -> 199; 82 -> 227; 83 -> 163; 84 -> 235; 85 -> 94; 86 -> 18; 87 -> 157
                    88 -> 36; 89 -> 80; 90 -> 242; 91 -> 85; 92 -> 102; 93 -> 231; 94 -> 143; 95 -> 217
                    96 -> 97; 97 -> 28; 98 -> 208; 99 -> 21; 100 -> 254; 101 -> 138; 102 -> 27; 103 -> 38
                    104 -> 52; 105 -> 98; 106 -> 86; 107 -> 193; 108 -> 221; 109 -> 240; 110 -> 124; 111 -> 198
                    112 -> 125; 113 -> 71; 114 -> 118; 115 -> 31; 116 -> 156; 117 -> 244; 118 -> 59; 119 -> 202
                    120 -> 16; 121 -> 177; 122 -> 222; 123 -> 213; 124 -> 3; 125 -> 81; 126 -> 218; 127 -> 160
                    128 -> 72; 129 -> 197; 130 -> 250; 131 -> 195; 132 -> 164; 133 -> 161; 134 -> 95; 135 -> 246
                    136 -> 203; 137 -> 152; 138 -> 24; 139 -> 251; 140 -> 22; 141 -> 32; 142 -> 196; 143 -> 174
                    144 -> 226; 145 -> 239; 146 -> 127; 147 -> 115; 148 -> 140; 149 -> 53; 150 -> 75; 151 -> 101
                    152 -> 114; 153 -> 216; 154 -> 84; 155 -> 76; 156 -> 34; 157 -> 62; 158 -> 187; 159 -> 130
                    160 -> 210; 161 -> 4; 162 -> 43; 163 -> 57; 164 -> 223; 165 -> 109; 166 -> 89; 167 -> 50
                    168 -> 48; 169 -> 173; 170 -> 108; 171 -> 190; 172 -> 236; 173 -> 219; 174 -> 88; 175 -> 58
                    176 -> 66; 177 -> 49; 178 -> 146; 179 -> 166; 180 -> 238; 181 -> 159; 182 -> 63; 183 -> 1
                    184 -> 176; 185 -> 248; 186 -> 209; 187 -> 92; 188 -> 70; 189 -> 171; 190 -> 73; 191 -> 253
                    192 -> 142; 193 -> 122; 194 -> 185; 195 -> 29; 196 -> 186; 197 -> 255; 198 -> 112; 199 -> 201
                    200 -> 35; 201 -> 10; 202 -> 51; 203 -> 54; 204 -> 119; 205 -> 83; 206 -> 42; 207 -> 19
                    208 -> 184; 209 -> 41; 210 -> 44; 211 -> 247; 212 -> 106; 213 -> 136; 214 -> 9; 215 -> 91
                    216 -> 61; 217 -> 241; 218 -> 141; 219 -> 232; 220 -> 229; 221 -> 224; 222 -> 25; 223 -> 179
                    224 -> 204; 225 -> 82; 226 -> 8; 227 -> 134; 228 -> 96; 229 -> 56; 230 -> 107; 231 -> 165
                    232 -> 65; 233 -> 5; 234 -> 167; 235 -> 110; 236 -> 206; 237 -> 104; 238 -> 13; 239 -> 79
                    240 -> 68; 241 -> 154; 242 -> 212; 243 -> 162; 244 -> 100; 245 -> 64; 246 -> 172; 247 -> 249
                    248 -> 175; 249 -> 151; 250 -> 20; 251 -> 131; 252 -> 245; 253 -> 252; 254 -> 46; else -> 205
                }
                // Each of the two starting keys is a byte of key XOR seed minus the offset,
                // wrapped into 0..255. Example: a low byte of 10 with offset 30 gives -20, then
                // 236.
                val mixed = key xor seed
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. After each character is XORed,
                // its key is rotated right by 3 bits within a byte and XORed with the decoded
                // character, so each output depends on the ones before it at the same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // The decoded value is interned and cached, so each slot is decoded at most once
                // per cache entry.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
