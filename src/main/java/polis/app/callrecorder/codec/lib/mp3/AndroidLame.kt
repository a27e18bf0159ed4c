package polis.app.callrecorder.codec.lib.mp3

import app.lame.LameConfig
import de.sciss.jump3r.mp3.BitStream
import de.sciss.jump3r.mp3.GainAnalysis
import de.sciss.jump3r.mp3.ID3Tag
import de.sciss.jump3r.mp3.Lame
import de.sciss.jump3r.mp3.LameGlobalFlags
import de.sciss.jump3r.mp3.MPEGMode
import de.sciss.jump3r.mp3.Presets
import de.sciss.jump3r.mp3.Quantize
import de.sciss.jump3r.mp3.QuantizePVT
import de.sciss.jump3r.mp3.Reservoir
import de.sciss.jump3r.mp3.Takehiro
import de.sciss.jump3r.mp3.VBRTag
import de.sciss.jump3r.mp3.VbrMode
import de.sciss.jump3r.mp3.Version
import de.sciss.jump3r.mpg.Common
import de.sciss.jump3r.mpg.Interface
import de.sciss.jump3r.mpg.MPGLib

/**
 * The mp3 encoder for [config]: LAME as ported to Java (jump3r), its modules wired together here,
 * constant bit rate, without a VBR tag frame or ID3 tag.
 */
class AndroidLame(val config: LameConfig) {
    private val lame = Lame()
    private val flags: LameGlobalFlags

    init {
        val gainAnalysis = GainAnalysis()
        val bitStream = BitStream()
        val presets = Presets()
        val quantizePvt = QuantizePVT()
        val quantize = Quantize()
        val vbrTag = VBRTag()
        val version = Version()
        val id3Tag = ID3Tag()
        val reservoir = Reservoir()
        val takehiro = Takehiro()
        val mpgLib = MPGLib()
        val common = Common()
        val decoder = Interface()
        lame.setModules(gainAnalysis, bitStream, presets, quantizePvt, quantize, vbrTag, version, id3Tag, mpgLib)
        bitStream.setModules(gainAnalysis, mpgLib, version, vbrTag)
        id3Tag.setModules(bitStream, version)
        presets.setModules(lame)
        quantize.setModules(bitStream, reservoir, quantizePvt, takehiro)
        quantizePvt.setModules(takehiro, reservoir, lame.enc.psy)
        reservoir.setModules(bitStream)
        takehiro.setModules(quantizePvt)
        vbrTag.setModules(lame, bitStream, version)
        mpgLib.setModules(decoder, common)
        decoder.setModules(vbrTag, common)
        flags = lame.lame_init().apply {
            in_samplerate = config.sampleRate
            num_channels = config.channels
            out_samplerate = config.outSampleRate
            brate = config.bitRate
            mode = if (config.channels == 1) MPEGMode.MONO else MPEGMode.JOINT_STEREO
            VBR = VbrMode.vbr_off
            bWriteVbrTag = false
        }
        // No ID3 tag: the file is the bare frames.
        id3Tag.id3tag_init(flags)
        flags.write_id3tag_automatic = false
        lame.lame_init_params(flags)
    }

    /** Encodes [samples] 16-bit samples a channel into [out]; returns the mp3 bytes written. */
    @Synchronized
    fun encode(left: ShortArray, right: ShortArray, samples: Int, out: ByteArray): Int =
        lame.lame_encode_buffer_int(flags, IntArray(samples) { left[it].toInt() shl 16 },
            IntArray(samples) { right[it].toInt() shl 16 }, samples, out, 0, out.size)

    /** Encodes what LAME still holds and pads the last frame; returns the bytes written. */
    @Synchronized
    fun flush(out: ByteArray): Int = lame.lame_encode_flush(flags, out, 0, out.size)

    @Synchronized
    fun close() {
        lame.lame_close(flags)
    }
}
