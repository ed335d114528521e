/*
 * Models MP4 boxes as a typed tree. Every atom keeps its four-character type packed in an int.
 * Container atoms keep separate lists of leaf and container children, and leaf atoms keep their
 * payload in a ParsableByteArray. Lookups by type walk one child list in order and return the
 * first match or null. toString prints the type as text, and for containers it recurses through
 * both lists.
 */
package app.mp4;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.exoplayer2.util.ParsableByteArray;

public abstract class Atom {

    public final int type;

    public Atom(int type) {
        this.type = type;
    }

    public static String fourCcToString(int fourCc) {
        // Each shift moves one byte down, and & 255 drops the higher bits. The chars
        // 'f','t','y','p' packed as 0x66747970 come back as "ftyp".
        char str1 = (char) (fourCc >> 24 & 255);
        char str2 = (char) (fourCc >> 16 & 255);
        char str3 = (char) (fourCc >> 8 & 255);
        char str4 = (char) (fourCc & 255);
        return "" + str1 + str2 + str3 + str4;
    }

    @Override
    public String toString() {
        return fourCcToString(type);
    }

    public static final class ContainerAtom extends Atom {

        public final long size;
        /**
         * Raw lists: the lookups cast their items, so putting anything but a LeafAtom in leaves or
         * a ContainerAtom in containers makes a later lookup throw ClassCastException.
         */
        public final ArrayList leaves;
        public final ArrayList containers;

        public ContainerAtom(int type, long size) {
            super(type);
            this.size = size;
            this.leaves = new ArrayList();
            this.containers = new ArrayList();
        }

        public final LeafAtom getLeafByType(int type) {
            ArrayList leaves = this.leaves;
            int size = leaves.size();

            for (int i = 0; i < size; ++i) {
                LeafAtom leaf = (LeafAtom) leaves.get(i);
                if (leaf.type == type) {
                    return leaf;
                }
            }

            // Returns null rather than throwing when no leaf has the type; with duplicate types,
            // only the earliest added is found.
            return null;
        }

        public final ContainerAtom getContainerByType(int type) {
            ArrayList containers = this.containers;
            int size = containers.size();

            for (int i = 0; i < size; ++i) {
                ContainerAtom container = (ContainerAtom) containers.get(i);
                if (container.type == type) {
                    return container;
                }
            }

            return null;
        }

        @Override
        public final String toString() {
            return Atom.fourCcToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray())
                    + " containers: " + Arrays.toString(this.containers.toArray());
        }
    }

    public static final class LeafAtom extends Atom {

        public final ParsableByteArray data;

        public LeafAtom(int type, ParsableByteArray data) {
            super(type);
            this.data = data;
        }
    }

}
