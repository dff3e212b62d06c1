/*
 * Serializes commands to one FTDI device so that only one request runs at a time. Each public
 * method returns a cold Observable. Subscribing to it builds a request and wraps its execute()
 * stream so that items are cast and forwarded to the caller's emitter. It then hands that stream
 * and the emitter to enqueue. enqueue appends to pendingCommands and calls processNext, which
 * subscribes to the head only while busy is false; the head's first item or its error clears busy,
 * removes the head and starts the next command. Nothing is sent until the returned Observable is
 * subscribed, and each subscription queues a fresh request.
 */
package fr.brasano.device.commands

import android.content.Context
import com.ftdi.j2xx.FT_Device as FtDevice
import fr.brasano.request.CodeEighteenRequest
import fr.brasano.request.CodeSeventeenRequest
import fr.brasano.request.CodeThreeRequest
import fr.brasano.request.CodeTwentyOneRequest
import fr.brasano.request.IdentifiedRequest
import fr.brasano.request.RegistrationRequest
import fr.brasano.request.UuidKeyedRequest
import fr.brasano.request.UuidRequest
import fr.brasano.device.response.FsInfoResponse
import fr.brasano.device.response.Response
import fr.brasano.device.response.DeviceSpaceResponse
import fr.brasano.device.response.SensorDiagnosticResponse
import fr.brasano.device.response.SensorsInfoResponse
import fr.brasano.device.response.RegisterResponse
import fr.brasano.device.response.DeviceStateResponse
import fr.brasano.device.response.DeviceResponse
import fr.brasano.device.response.PairResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * mFtDevice is shared by every request built here, and the queue keeps their exchanges from
 * overlapping as long as all of them go through this instance.
 */
class DeviceCommander(private val mFtDevice: FtDevice) {

    /**
     * Commands in arrival order. The head stays in the list while it runs and is removed once it
     * succeeds or fails.
     */
    private val pendingCommands = ArrayList<QueuedCommand>()
    /**
     * True from the moment processNext subscribes to the head until that head emits its first item
     * or fails; while it is true, enqueue only appends.
     */
    private val busy = AtomicBoolean(false)

    /**
     * Delegates straight to the device and does not go through the command queue.
     */
    fun getDeviceInfo(): com.ftdi.j2xx.D2xxManager.FtDeviceInfoListNode = mFtDevice.getDeviceInfo()

    /**
     * Every item the request yields is cast to RegisterResponse, so any other type throws
     * ClassCastException inside the callback.
     */
    fun startStudy(poContext: Context, poUuidOfDevice: UUID, psStudyName: String, poStudyUuid: UUID, pdCreationStudyDate: Date): Observable<RegisterResponse> = Observable.create(ObservableOnSubscribe<RegisterResponse>({ poEmitter: ObservableEmitter<RegisterResponse> ->
            enqueue(
                    RegistrationRequest(mFtDevice, poContext, poStudyUuid, poUuidOfDevice, psStudyName, pdCreationStudyDate)
                            .execute()
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                                poEmitter.onNext(response as RegisterResponse)
                            })
                            .doOnComplete(io.reactivex.functions.Action {
                                // Completion is forwarded only when the request itself completes,
                                // so the caller sees every item; the queue, though, has already
                                // moved on at the first item.
                                poEmitter.onComplete()
                            }), poEmitter)


        }))

    /**
     * uuidDevice must be a valid UUID string; otherwise UUID.fromString throws inside the
     * subscribe callback, and Observable.create turns that into an error for the subscriber.
     */
    fun synchronize(uuidDevice: String): Observable<PairResponse> = Observable.create(ObservableOnSubscribe<PairResponse>({ poEmitter: ObservableEmitter<PairResponse> ->
        enqueue(
                IdentifiedRequest(mFtDevice, UUID.fromString(uuidDevice)).execute()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                            poEmitter.onNext(response as PairResponse)
                        })
                        .doOnComplete(io.reactivex.functions.Action {
                            poEmitter.onComplete()
                        }), poEmitter)

    }))

    /**
     * One request is queued per sensor, and each result is emitted as it arrives; the last result
     * completes the emitter, a failure ends it with its error. An empty list completes it at once.
     */
    fun runSensorDiagnostics(poSensors: List<Sensor>): Observable<SensorDiagnosticResponse> = Observable.create(ObservableOnSubscribe<SensorDiagnosticResponse>({ poEmitter: ObservableEmitter<SensorDiagnosticResponse> ->

        // Set once the diagnostics have ended: at once with no sensor, on a failure, or at the last result.
        val done: AtomicBoolean = AtomicBoolean(poSensors.isEmpty())
        // Counts the results still expected; with three sensors it goes 3, 2, 1, 0, and the result
        // that brings it to 0 completes the emitter.
        val pending = AtomicInteger(poSensors.size)

        if (!done.get()) {
            poSensors.forEach { sensor ->
                enqueue(
                        UuidKeyedRequest(mFtDevice, sensor.id, sensor)
                                .execute()
                                .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                                    poEmitter.onNext(response as SensorDiagnosticResponse)
                                    // compareAndSet makes completion happen at most once, and
                                    // never after a failure has set done.
                                    if (pending.decrementAndGet() == 0 && done.compareAndSet(false, true)) {
                                        poEmitter.onComplete()
                                    }
                                })
                                .doOnError(io.reactivex.functions.Consumer<Throwable> {
                                    // Only marks the diagnostics as ended; the error reaches the
                                    // emitter through processNext's tryOnError. Requests for the
                                    // remaining sensors stay queued and still run, but the
                                    // terminated emitter drops their items.
                                    done.set(true)
                                }), poEmitter)
            }
        } else {
            // With no sensor no request is queued, so nothing else would ever complete the
            // emitter.
            poEmitter.onComplete()
        }
    }))

    fun stopStudy(poUuidOfDevice: UUID): Observable<DeviceResponse> = Observable.create(ObservableOnSubscribe<DeviceResponse>({ poEmitter: ObservableEmitter<DeviceResponse> ->
        enqueue(
                UuidRequest(poUuidOfDevice, mFtDevice).execute()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                            poEmitter.onNext(response as DeviceResponse)
                        })
                        .doOnComplete(io.reactivex.functions.Action {
                            poEmitter.onComplete()
                        }), poEmitter)


    }))

    /**
     * This method and the two below it treat the request as single-answer: the first item is
     * forwarded and the emitter is completed at once, so any later item is dropped by the
     * completed emitter.
     */
    fun getAcquisitionFilesInfo(): Observable<FsInfoResponse> = Observable.create(ObservableOnSubscribe<FsInfoResponse>({ poEmitter: ObservableEmitter<FsInfoResponse> ->
        enqueue(
                CodeSeventeenRequest(mFtDevice)
                        .execute()
                        .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                            poEmitter.onNext(response as FsInfoResponse)
                            poEmitter.onComplete()
                        }), poEmitter)

    }))

    fun getFileSystemInfo(): Observable<DeviceSpaceResponse> = Observable.create(ObservableOnSubscribe<DeviceSpaceResponse>({ poEmitter: ObservableEmitter<DeviceSpaceResponse> ->
        enqueue(
                CodeEighteenRequest(mFtDevice)
                        .execute()
                        .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                            poEmitter.onNext(response as DeviceSpaceResponse)
                            poEmitter.onComplete()
                        }), poEmitter)
    }))

    fun getState(): Observable<DeviceStateResponse> = Observable.create(ObservableOnSubscribe<DeviceStateResponse>({ poEmitter: ObservableEmitter<DeviceStateResponse> ->
        enqueue(
                CodeTwentyOneRequest(mFtDevice)
                        .execute()
                        .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                            poEmitter.onNext(response as DeviceStateResponse)
                            poEmitter.onComplete()
                        }), poEmitter)
    }))

    /**
     * Single-answer like the previous three, but this chain carries its own observeOn, so its
     * doOnNext runs on the Android main thread.
     */
    fun getSensorsInfo(): Observable<SensorsInfoResponse> = Observable.create(ObservableOnSubscribe<SensorsInfoResponse>({ poEmitter: ObservableEmitter<SensorsInfoResponse> ->
        enqueue(
                CodeThreeRequest(mFtDevice)
                        .execute()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(io.reactivex.functions.Consumer<Any> { response: Any ->
                            poEmitter.onNext(response as SensorsInfoResponse)
                            poEmitter.onComplete()
                        }), poEmitter)

    }))


    /**
     * Takes the decorated request stream and the caller's emitter; the emitter is kept only so
     * that a failure can be reported to it.
     */
    private fun enqueue(commandExecution: Observable<*>, emitter: ObservableEmitter<out Any>) {
        // Generic types are erased at runtime, so these casts never fail; the emitter is used only
        // for tryOnError, which accepts any Throwable.
        @Suppress("UNCHECKED_CAST")
        pendingCommands.add(QueuedCommand(commandExecution as Observable<Any>, emitter as ObservableEmitter<Response>))
        processNext()
    }

    // Runs the queued commands one at a time, oldest first
    private fun processNext() {
        // A call while busy returns at once; the command it queued is picked up when the running
        // command's callback calls processNext again.
        if (!busy.get() && pendingCommands.firstOrNull() != null) {
            pendingCommands.first().let { command ->
                busy.set(true)
                // This is the only subscription to the request stream, so the hooks attached by
                // the public methods fire through it; subscribeOn puts the request on the io
                // scheduler.
                command.commandExecution
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(io.reactivex.functions.Consumer<Any> {
                            // Runs for each item the command emits, so the queue advances at the
                            // first item rather than at completion; startStudy's later items and
                            // its completion arrive while the next command may already be running.
                            pendingCommands.remove(command)
                            busy.set(false)
                            processNext()
                        }, io.reactivex.functions.Consumer<Throwable> {
                            // A failed command leaves the queue too; its error goes to its caller
                            // unless that caller has already ended.
                            pendingCommands.remove(command)
                            busy.set(false)
                            // tryOnError returns false and drops the error when the emitter is
                            // already disposed or terminated, for example after the caller
                            // unsubscribed.
                            command.emitter.tryOnError(it)
                            processNext()
                        })
            }

        }
    }

    /**
     * pendingCommands.remove finds an entry by data-class equality over both fields, which here
     * are the same references that were added.
     */
    private data class QueuedCommand(val commandExecution: Observable<Any>, val emitter: ObservableEmitter<Response>)
}
