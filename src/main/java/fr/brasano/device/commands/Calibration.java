/*
 * Decodes a protobuf calibration blob into named matrices of lines of doubles, exposed as mutable
 * lists. The constructor parses the bytes and copies every matrix in order, and pressure
 * conversion later looks matrices up by name. Bytes that fail to parse are only printed, which
 * leaves the matrix list empty.
 */
package fr.brasano.device.commands;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.brasano.gps.CalibrationProtos.CalibrationProto;
import fr.brasano.gps.CalibrationProtos.LineProto;
import fr.brasano.gps.CalibrationProtos.MatrixProto;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class Calibration {

    /**
     * Stays null when parsing fails.
     */
    private CalibrationProto proto;

    public Calibration(@NotNull final byte[] calibrationBytes) {
        // Created before parsing so that getMatrices returns an empty list, never null, even when
        // the bytes are invalid.
        matrices = new ArrayList<>();
        try {
            proto = CalibrationProto.parseFrom(calibrationBytes);
            loadMatrices(proto.getMatricesList());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the proto order of matrices, of lines within each matrix and of values within each
     * line, and PressureValue uses those positions as polynomial exponents.
     */
    private void loadMatrices(List<MatrixProto> poMatrices) {

        if (poMatrices.size() == 0)
            return;

        for (MatrixProto poMatrice : poMatrices) {
            CalibrationMatrix matrix = new CalibrationMatrix();
            matrix.setName(poMatrice.getName());
            for (LineProto poLine : poMatrice.getLinesList()) {
                CalibrationLine line = new CalibrationLine();
                List<Double> values = new ArrayList<>();
                for (Double value : kotlin.collections.CollectionsKt.toList(poLine.getValuesList())) {
                    values.add(value.doubleValue());
                }
                line.getValues().addAll(values);
                matrix.getLines().add(line);
            }
            matrices.add(matrix);
        }
    }

    private ArrayList<CalibrationMatrix> matrices;

    /**
     * Returns the live list, so changes made by callers affect every later lookup.
     */
    public ArrayList<CalibrationMatrix> getMatrices() {
        return matrices;
    }

    public static final class CalibrationLine {
        private final ArrayList<Double> values = new ArrayList<>();

        public ArrayList<Double> getValues() {
            return values;
        }
    }

    public static final class CalibrationMatrix {

        private final ArrayList<CalibrationLine> lines = new ArrayList<>();
        private String name = "";

        @NotNull
        public ArrayList<CalibrationLine> getLines() {
            return lines;
        }

        public void setName(@NotNull String name) {
            this.name = name;
        }

        @NotNull
        public String getName() {
            return name;
        }
    }
}
