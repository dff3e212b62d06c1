/*
 * Keeps only the sensors of recognised, used kinds from a sensors info reply. It publishes them
 * through a shared holder, which the sensor check's completion action reads.
 */
package fr.brasano.dbox2android.mvp.deviceDetails;

import fr.brasano.device.commands.Sensor;
import fr.brasano.device.response.SensorsInfoResponse;
import fr.brasano.gps.SensorProtos.SensorType;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

final class SensorsFilterConsumer implements Consumer<SensorsInfoResponse> {


    /**
     * Shared with the presenter; this class only writes to it.
     */
    final Ref.ObjectRef<ArrayList<Sensor>> sensorsRef;

    SensorsFilterConsumer(Ref.ObjectRef<ArrayList<Sensor>> sensorsRef)
    {
        this.sensorsRef = sensorsRef;
    }

    @Override
    public final void accept(SensorsInfoResponse poSensorsInfoResponse) {
        // keep only the sensors of a known, used kind
        ArrayList<Sensor> usedSensors = new ArrayList<>();
        for (Sensor sensor : poSensorsInfoResponse.sensors) {
            if (!SensorType.UNRECOGNIZED.equals(sensor.kind)
                    && !SensorType.Unknown.equals(sensor.kind)
                    && !SensorType.Unused.equals(sensor.kind)) {
                usedSensors.add(sensor);
            }
        }

        // Replaces the list rather than appending to it, so with several replies only the last
        // one's sensors are diagnosed.
        this.sensorsRef.element = usedSensors;
    }
}
