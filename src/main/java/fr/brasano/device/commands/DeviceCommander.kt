package fr.brasano.device.commands

import android.content.Context
import com.a.a.c as FtDevice
import fr.brasano.request.CodeEighteenRequest
import fr.brasano.request.CodeSeventeenRequest
import fr.brasano.request.CodeThreeRequest
import fr.brasano.request.CodeTwentyOneRequest
import fr.brasano.request.IdentifiedRequest
import fr.brasano.request.RegistrationRequest
import fr.brasano.request.UuidKeyedRequest
import fr.brasano.request.UuidRequest
import fr.brasano.tid_usb_dbox_ftdi.response.AcquisitionFilesInfoResponse
import fr.brasano.tid_usb_dbox_ftdi.response.CommandResponse
import fr.brasano.tid_usb_dbox_ftdi.response.FileSystemInfoResponse
import fr.brasano.tid_usb_dbox_ftdi.response.SensorDiagResponse
import fr.brasano.tid_usb_dbox_ftdi.response.SensorsInfoResponse
import fr.brasano.tid_usb_dbox_ftdi.response.StartResponse
import fr.brasano.tid_usb_dbox_ftdi.response.StateInfoResponse
import fr.brasano.tid_usb_dbox_ftdi.response.StopResponse
import fr.brasano.tid_usb_dbox_ftdi.response.SynchResponse
import io.a.g.a_2
import io.a.h
import io.a.i
import io.a.j
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serializes device commands: each request is queued and only one runs at a time, oldest first,
 * whatever public method queued it.
 */
class DeviceCommander(private val mFtDevice: FtDevice) {

    /**
     * Commands in arrival order. The head stays in the list while it runs and is removed only
     * after it succeeds.
     */
    private val pendingCommands = ArrayList<QueuedCommand>()
    /**
     * True while the head command is running; processNext starts nothing while it is set.
     */
    private val busy = AtomicBoolean(false)

    fun getDeviceInfo(): com.a.a.b.c = mFtDevice.f()

    /**
     * Every item the request yields is cast to StartResponse, so any other type throws
     * ClassCastException inside the callback.
     */
    fun startStudy(poContext: Context, poUuidOfDevice: UUID, psStudyName: String, poStudyUuid: UUID, pdCreationStudyDate: Date): h<StartResponse> = h.a(j<StartResponse>({ poEmitter: i<StartResponse> ->
            enqueue(
                    RegistrationRequest(mFtDevice, poContext, poStudyUuid, poUuidOfDevice, psStudyName, pdCreationStudyDate)
                            .executeCommand()
                            .a(io.a.a.b.a_2.a())
                            .b(a_2.b())
                            .b(io.a.d.d<Any> { s: Any ->
                                poEmitter.a(s as StartResponse)
                            })
                            .a(io.a.d.a_2 {
                                poEmitter.o_()
                            }), poEmitter)


        }))

    /**
     * A malformed uuidDevice makes UUID.fromString throw here, before anything is enqueued.
     */
    fun synchronize(uuidDevice: String): h<SynchResponse> = h.a(j<SynchResponse>({ poEmitter: i<SynchResponse> ->
        enqueue(
                IdentifiedRequest(mFtDevice, UUID.fromString(uuidDevice)).executeCommand()
                        .a(io.a.a.b.a_2.a())
                        .b(a_2.b())
                        .b(io.a.d.d<Any> { s: Any ->
                            poEmitter.a(s as SynchResponse)
                        })
                        .a(io.a.d.a_2 {
                            poEmitter.o_()
                        }), poEmitter)

    }))

    /**
     * One request is queued per sensor, and each result is emitted as it arrives. With an empty
     * list nothing is queued and the emitter is never called.
     */
    fun runSensorDiagnostics(poSensors: List<Sensor>): h<SensorDiagResponse> = h.a(j<SensorDiagResponse>({ poEmitter: i<SensorDiagResponse> ->

        val done: AtomicBoolean = AtomicBoolean(false)

        if (!done.get()) {
            poSensors.forEach { sensor ->
                enqueue(
                        UuidKeyedRequest(mFtDevice, sensor.id, sensor)
                                .executeCommand()
                                .b(io.a.d.d<Any> { s: Any ->
                                    poEmitter.a(s as SensorDiagResponse)
                                })
                                .a(io.a.d.d<Throwable> {
                                    done.set(true)
                                }), poEmitter)
            }
        }
    }))

    fun stopStudy(poUuidOfDevice: UUID): h<StopResponse> = h.a(j<StopResponse>({ poEmitter: i<StopResponse> ->
        enqueue(
                UuidRequest(poUuidOfDevice, mFtDevice).executeCommand()
                        .a(io.a.a.b.a_2.a())
                        .b(a_2.b())
                        .b(io.a.d.d<Any> { s: Any ->
                            poEmitter.a(s as StopResponse)
                        })
                        .a(io.a.d.a_2 {
                            poEmitter.o_()
                        }), poEmitter)


    }))

    fun getAcquisitionFilesInfo(): h<AcquisitionFilesInfoResponse> = h.a(j<AcquisitionFilesInfoResponse>({ poEmitter: i<AcquisitionFilesInfoResponse> ->
        enqueue(
                CodeSeventeenRequest(mFtDevice)
                        .executeCommand()
                        .b(io.a.d.d<Any> { s: Any ->
                            poEmitter.a(s as AcquisitionFilesInfoResponse)
                            poEmitter.o_()
                        }), poEmitter)

    }))

    fun getFileSystemInfo(): h<FileSystemInfoResponse> = h.a(j<FileSystemInfoResponse>({ poEmitter: i<FileSystemInfoResponse> ->
        enqueue(
                CodeEighteenRequest(mFtDevice)
                        .executeCommand()
                        .b(io.a.d.d<Any> { s: Any ->
                            poEmitter.a(s as FileSystemInfoResponse)
                            poEmitter.o_()
                        }), poEmitter)
    }))

    fun getState(): h<StateInfoResponse> = h.a(j<StateInfoResponse>({ poEmitter: i<StateInfoResponse> ->
        enqueue(
                CodeTwentyOneRequest(mFtDevice)
                        .executeCommand()
                        .b(io.a.d.d<Any> { s: Any ->
                            poEmitter.a(s as StateInfoResponse)
                            poEmitter.o_()
                        }), poEmitter)
    }))

    fun getSensorsInfo(): h<SensorsInfoResponse> = h.a(j<SensorsInfoResponse>({ poEmitter: i<SensorsInfoResponse> ->
        enqueue(
                CodeThreeRequest(mFtDevice)
                        .executeCommand()
                        .a(io.a.a.b.a_2.a())
                        .b(a_2.b())
                        .b(io.a.d.d<Any> { s: Any ->
                            poEmitter.a(s as SensorsInfoResponse)
                            poEmitter.o_()
                        }), poEmitter)

    }))


    /**
     * The casts let one queue hold commands of every response type. The caller's emitter is kept
     * so a failure reaches the caller that queued the command.
     */
    private fun enqueue(commandExecution: h<*>, emitter: i<out Any>) {
        @Suppress("UNCHECKED_CAST")
        pendingCommands.add(QueuedCommand(commandExecution as h<Any>, emitter as i<CommandResponse>))
        // Starts this command at once if the queue was idle; otherwise it waits for earlier ones.
        processNext()
    }

    // Runs the queued commands one at a time, oldest first
    private fun processNext() {
        // Both conditions are needed: a command already in flight, or an empty queue, means there
        // is nothing to start.
        if (!busy.get() && pendingCommands.firstOrNull() != null) {
            pendingCommands.first().let { command ->
                busy.set(true)
                command.commandExecution
                        .a(io.a.a.b.a_2.a())
                        .b(a_2.b())
                        .a(io.a.d.d<Any> {
                            // Remove before recursing, or processNext would pick the same head
                            // again.
                            pendingCommands.remove(command)
                            busy.set(false)
                            processNext()
                        }, io.a.d.d<Throwable> {
                            // A failed command is not removed. It stays at the head and runs again
                            // on the next enqueue, ahead of newer commands.
                            busy.set(false)
                            command.emitter.a(it)
                        })
            }

        }
    }

    /**
     * Pairs a command with the emitter of the caller that queued it.
     */
    private data class QueuedCommand(val commandExecution: h<Any>, val emitter: i<CommandResponse>)
}
